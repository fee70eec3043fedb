/*
 * A home list that keeps a fresh MyGuidesFeedAdapter, building one when inflated and again
 * whenever a SpaceChangedEvent reaches it on the default event bus while the view is attached.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.android.home.list.MyGuidesFeedAdapter;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyGuidesRecyclerView extends HomeRecyclerView {

    MyGuidesFeedAdapter adapter;

    public MyGuidesRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering replays the most recent sticky SpaceChangedEvent, if one was posted, so each
        // attach can rebuild the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * MAIN delivery keeps setAdapter on the UI thread, whatever thread posted the event.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent event) {
        setAdapter(adapter = new MyGuidesFeedAdapter());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setAdapter(adapter = new MyGuidesFeedAdapter());
    }
}
