/*
 * Home card that asks for location access: the header binds the item, and the empty-state button,
 * relabeled at inflation, posts a RequestLocationEvent for other code to handle.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.home.event.RequestLocationEvent;
import com.sydato.android.home.feed.model.RequestLocationAccessItem;
import com.sydato.android.home.feed.view.header.RequestLocationAccessHeaderView;
import com.sydato.ui.component.ComponentEmptyState;

public class RequestLocationAccessCard extends HomeCard<RequestLocationAccessItem> {

    private RequestLocationAccessHeaderView headerView;

    public RequestLocationAccessCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.headerView = findViewById(R.id.cardHeader);
        ComponentEmptyState nearbyguideEmptyState = findViewById(R.id.nearbyguideEmptyState);
        // The button text is set here, replacing whatever the empty-state layout provides.
        nearbyguideEmptyState.getButton().setText(R.string.REQUEST_LOCATION_ACCESS);
        nearbyguideEmptyState.getButton().setOnClickListener(view -> new RequestLocationEvent().post());
    }
    @Override public void bindObject(RequestLocationAccessItem object) {
        // Only the header depends on the item; the button setup from inflation is kept across
        // binds.
        headerView.bindObject(object);
    }
}
