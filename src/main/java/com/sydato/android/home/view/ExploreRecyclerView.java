/*
 * Home feed list that listens on the default EventBus only while attached. The adapter built in
 * onFinishInflate stays in use until a space change or nearby-guides event swaps in a new
 * HomeFeedAdapter. Refresh and user events refresh whichever adapter is current, and scan and
 * loading-complete events scroll back to the top. The refresh and user handlers use the adapter
 * field directly, so they rely on onFinishInflate having run before the view is attached.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.android.home.event.HomeLoadingCompleteEvent;
import com.sydato.android.home.event.LoadNearbyGuidesEvent;
import com.sydato.android.home.event.ScanSelectedEvent;
import com.sydato.android.home.feed.HomeFeedAdapter;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.util.HomeRefreshEvent;
import com.sydato.util.eventbus.CurrentUserUpdatedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ExploreRecyclerView extends HomeRecyclerView {

    HomeFeedAdapter adapter;
    /**
     * Hold the last handled instance of each event so the sticky replay of that same object on a
     * later attach is ignored.
     */
    private SpaceChangedEvent lastSpaceChangedEvent;
    private LoadNearbyGuidesEvent lastNearbyGuidesEvent;

    public ExploreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Every subscriber here is sticky, so registering immediately delivers the last posted
        // event of each type. A reattach can therefore force a refresh again; replayed space and
        // nearby-guides events that were already handled do not rebuild the adapter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        adapter = new HomeFeedAdapter(getContext(), SpacesManager.get().getCurrentSpace(), null);
        this.setAdapter(adapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ScanSelectedEvent event) {
        smoothScrollToPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HomeRefreshEvent event) {
        adapter.refresh(false, event.shouldForce());
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(HomeLoadingCompleteEvent event) {
        smoothScrollToPosition(0);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(SpaceChangedEvent event) {
        // Compared by identity, so a newly posted event with identical contents still rebuilds the
        // adapter.
        if (event == lastSpaceChangedEvent) return;
        lastSpaceChangedEvent = event;
        // The current space goes into the adapter's constructor, so a new space needs a new
        // adapter; the location argument is null here, so a space change drops any location taken
        // from an earlier nearby-guides event.
        adapter = new HomeFeedAdapter(getContext(), SpacesManager.get().getCurrentSpace(), null);
        this.setAdapter(adapter);
        // The second argument is the force flag that the refresh handler takes from shouldForce();
        // here it is always true.
        adapter.refresh(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(final LoadNearbyGuidesEvent event) {
        if (event == lastNearbyGuidesEvent) return;
        lastNearbyGuidesEvent = event;
        // Same rebuild as for a space change, but the event's user location is handed to the
        // adapter.
        adapter = new HomeFeedAdapter(getContext(), SpacesManager.get().getCurrentSpace(), event.getUserLocation());
        this.setAdapter(adapter);
        adapter.refresh(true, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(CurrentUserUpdatedEvent event) {
        // Not deduplicated, so each attach replays the sticky user event and refreshes again.
        adapter.refresh(true, true);
    }
}
