/*
 * Shows a card whose add-photo button, once configure() has set its listener, records a
 * photo-upload interaction for the join_the_fun card and posts a JOIN_THE_FUN FeedEvent on the
 * default EventBus for a subscriber to act on.
 */
package com.sydato.android.feed.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.android.R;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.util.FeedUtil;
import com.sydato.ui.component.ComponentButton;

import org.greenrobot.eventbus.EventBus;

/**
 * A <code>ViewHolder</code> that represents the content of a feed card with info and call to action to add a photo.
 */
public class ViewHolderJoinTheFun extends RecyclerView.ViewHolder {

    private ComponentButton jointheFunButton;

    public ViewHolderJoinTheFun(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.join_the_fun, parent, false));
        jointheFunButton = itemView.findViewById(R.id.joinTheFunAddPhotoButton);
    }


    /**
     * Each call replaces the button's previous listener, so rebinding a recycled holder does not
     * stack handlers.
     */
    public void configure() {
        jointheFunButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedUtil.trackCardInteraction("join_the_fun", AnalyticsTrackerUtil.FEED_INTERACTION_TYPE.PHOTO_UPLOAD);
                EventBus.getDefault().post(new FeedEvent(FeedEvent.EventType.JOIN_THE_FUN));
            }
        });
    }
}
