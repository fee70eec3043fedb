package com.sydato.android.feature.user.profile.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.models.feed.ActivityFeedEvent;

/**
 * Row of the alerts list: one activity feed event, with the last row's divider on the last one.
 */
public class ViewHolderAlert extends RecyclerView.ViewHolder {

    private final ActivityFeedEventItemView itemView;

    public ViewHolderAlert(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_alert_item, parent, false));
        itemView = (ActivityFeedEventItemView) super.itemView;
    }

    public void configure(ActivityFeedEvent activityFeedEvent, boolean isLast) {
        itemView.bindObject(activityFeedEvent);
        itemView.setLastItem(isLast);
    }
}
