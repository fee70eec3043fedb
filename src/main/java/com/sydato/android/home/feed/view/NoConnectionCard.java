/*
 * Home card shown without a connection; its empty-state button posts the same HomeRefreshEvent as
 * pulling to refresh, so the feed retries loading.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.home.feed.model.NoConnectionItem;
import com.sydato.ui.component.ComponentEmptyState;
import com.sydato.util.HomeRefreshEvent;

public class NoConnectionCard extends HomeCard<NoConnectionItem> {
    public NoConnectionCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindObject(NoConnectionItem object) {}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ComponentEmptyState emptyWifiView = findViewById(R.id.emptyWifiView);
        emptyWifiView.getButton().setOnClickListener(onClickEvent -> new HomeRefreshEvent(true).post());
    }
}
