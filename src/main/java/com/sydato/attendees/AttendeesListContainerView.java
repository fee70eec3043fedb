/*
 * Hosts the attendee RecyclerView, its alphabet fast scroller and a keyline view, and feeds the
 * list from an AttendeesAdapterWithSuggestedConnections given through setAdapter. onFinishInflate
 * must run before setAdapter, because setAdapter uses the list and scroller that onFinishInflate
 * looks up. While attached, the view listens on the default EventBus. When a search starts, items
 * whose view type is below 6 are stashed and removed from the list. When the search finishes, they
 * are put back at the top and the list snaps to position 0.
 */
package com.sydato.attendees;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.attendees.event.AttendeeAlertBannerClicked;
import com.sydato.attendees.event.AttendeeSearchFinishedEvent;
import com.sydato.attendees.event.AttendeeSearchStartedEvent;
import com.sydato.attendees.event.RecyclerViewItemAdded;
import com.sydato.materialscroller.AlphabetScroller;
import com.sydato.ui.ui.recyclerview.LinearLayoutManagerWithCustomScrollers;

import java.util.ArrayList;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AttendeesListContainerView extends RelativeLayout {
    private AttendeesAdapterWithSuggestedConnections adapter;
    private RecyclerView attendeesListView;
    private AlphabetScroller fastScroller;
    /**
     * Holds the items taken out for a search until AttendeeSearchFinishedEvent puts them back.
     */
    private ArrayList<AttendeeAdapterItem> searchStashItems = new ArrayList<>();
    private View keyline;

    public AttendeesListContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing unless the layout manager is the custom one set in onFinishInflate, since only
     * that type offers snapToPosition.
     */
    private void snapToTop() {
        if (attendeesListView != null
                && attendeesListView.getLayoutManager() != null
                && attendeesListView.getLayoutManager() instanceof LinearLayoutManagerWithCustomScrollers) {
            ((LinearLayoutManagerWithCustomScrollers) attendeesListView.getLayoutManager()).snapToPosition(0);
        }
    }

    public AttendeesAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView getAttendeesListView() {
        return attendeesListView;
    }

    public int getChildAdapterPosition(View view) {
        return attendeesListView.getChildAdapterPosition(view);
    }

    public View getKeyline() {
        return keyline;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // In the layout editor the view neither registers for events nor binds the adapter.
        if (isInEditMode()) return;

        EventBus.getDefault().register(this);

        // Rebinding here pairs with the unbinding in onDetachedFromWindow, so a re-attached view
        // shows the adapter again.
        attendeesListView.setAdapter(adapter);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);

        attendeesListView.setAdapter(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttendeeSearchStartedEvent event) {
        searchStashItems.clear();
        if (adapter != null && adapter.getAllItems() != null) {
            for (AttendeeAdapterItem adapterItem : adapter.getAllItems()) {
                if (adapterItem != null && adapterItem.getViewType() < 6) {
                    searchStashItems.add(adapterItem);
                }
            }
            // Removes as many items from position 0 as were stashed; for example, three stashed
            // items remove positions 0 to 2. It therefore relies on those items all sitting at the
            // start of the list.
            adapter.removeItemsInRange(0, searchStashItems.size());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        attendeesListView = findViewById(R.id.attendeesList);
        fastScroller = findViewById(R.id.fastScroller);

        // The custom manager type is what lets snapToTop scroll; a plain LinearLayoutManager would
        // make it do nothing.
        LinearLayoutManager layoutManager = new LinearLayoutManagerWithCustomScrollers(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attendeesListView.setLayoutManager(layoutManager);

        keyline = findViewById(R.id.keyline);
    }

    public void refresh(AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult result) {
        if (adapter != null) {
            // A null result goes to the one-argument setAllItems with null; otherwise all four
            // lists from the fetch are passed on.
            if (result != null) {
                adapter.setAllItems(result.getAttendees(), result.getConnections(), result.getInvitations(), result.getSuggestedConnections());
            } else {
                adapter.setAllItems(null);
            }
        }
    }

    protected void search(String query, int[] selectedGroups) {
        if (adapter != null) adapter.search(query, selectedGroups);
    }

    public void setAdapter(AttendeesAdapterWithSuggestedConnections adapter) {
        this.adapter = adapter;
        attendeesListView.setAdapter(adapter);
        // Each call adds the adapter's header decoration to the list again.
        attendeesListView.addItemDecoration(adapter.getHeaderDecor());
        fastScroller.setRecyclerView(attendeesListView);
    }

    public void setBlocklistInfo(BlocklistInfo blocklistInfo) {
        if (adapter != null) adapter.setBlocklistInfo(blocklistInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttendeeSearchFinishedEvent event) {
        if (adapter != null && searchStashItems != null && searchStashItems.isEmpty() == false) {
            // Stashed items go back in at position 0, the same place they were removed from.
            adapter.addItems(searchStashItems, 0);
            searchStashItems.clear();
            snapToTop();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttendeeAlertBannerClicked event) {
        adapter.refreshAttendeeAlertBanner();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecyclerViewItemAdded event) {
        snapToTop();
    }

}
