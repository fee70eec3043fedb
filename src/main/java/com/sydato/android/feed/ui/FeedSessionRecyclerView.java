/*
 * A RecyclerView that rebinds every row of its adapter when the schedule data changes, signalled
 * either by a MY_SCHEDULE_ITEM message through BroadcastMessageManager or by a
 * MyScheduleUpdateEvent on the default EventBus. Both listeners are registered in
 * onAttachedToWindow and removed in onDetachedFromWindow, so updates are heard only while the view
 * is attached.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent;
import com.sydato.sync.messaging.BroadcastMessageManager;
import com.sydato.sync.messaging.MessageListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FeedSessionRecyclerView extends RecyclerView implements MessageListener {
    private BroadcastMessageManager broadcastMessageManager;
    /**
     * Stored by setAdapter for onMessage; while it is null, messages are ignored.
     */
    private Adapter adapter;

    public FeedSessionRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        broadcastMessageManager = new BroadcastMessageManager(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        broadcastMessageManager.registerListener("MY_SCHEDULE_ITEM", this);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        broadcastMessageManager.unregisterListener("MY_SCHEDULE_ITEM", this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, where the adapter may be notified.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MyScheduleUpdateEvent event) {
        onMessage();
    }

    @Override
    public void onMessage() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        this.adapter = adapter;
    }
}
