/*
 * Hosts the connections RecyclerView with an alphabet fast scroller and a keyline view. It
 * forwards data, search and blocklist changes to its AttendeesConnectionsAdapter. onFinishInflate
 * must run before setAdapter, because setAdapter attaches the adapter, its header decoration and
 * the scroller to the list bound there. Until setAdapter is called, refresh, search and
 * setBlocklistInfo do nothing.
 */
package com.sydato.attendees;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.materialscroller.AlphabetScroller;
import com.sydato.ui.ui.recyclerview.LinearLayoutManagerWithCustomScrollers;

public class AttendeesConnectionListContainerView extends FrameLayout {
    private AlphabetScroller fastScroller;
    private RecyclerView connectionsListView;
    private View keyline;
    private AttendeesConnectionsAdapter adapter;

    public AttendeesConnectionListContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AttendeesConnectionsAdapter getAdapter() {
        return adapter;
    }

    public int getChildAdapterPosition(View view) {
        return connectionsListView.getChildAdapterPosition(view);
    }

    public RecyclerView getConnectionsListView() {
        return connectionsListView;
    }

    public View getKeyline() {
        return keyline;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        if (isInEditMode()) return;

        connectionsListView = (RecyclerView) findViewById(R.id.connectionsList);
        fastScroller = (AlphabetScroller) findViewById(R.id.fastScroller);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManagerWithCustomScrollers(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        connectionsListView.setLayoutManager(linearLayoutManager);
        keyline = findViewById(R.id.keyline);
    }

    /**
     * A null result clears the list through the single-argument setAllItems. Otherwise attendees
     * and connections are passed, with no incoming requests.
     */
    protected void refresh(AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult result) {
        if (adapter != null) {
            if (result != null) {
                adapter.setAllItems(result.getAttendees(), result.getConnections(), null);
            } else {
                adapter.setAllItems(null);
            }
        }
    }

    protected void search(String prefix, int[] selectedFilters) {
        if (adapter != null) {
            adapter.search(prefix, selectedFilters);
        }
    }

    /**
     * Needs connectionsListView and fastScroller from onFinishInflate. The scroller is attached
     * only after the adapter and its decoration are set on the list.
     */
    public void setAdapter(AttendeesConnectionsAdapter adapter) {
        this.adapter = adapter;
        connectionsListView.setAdapter(adapter);
        connectionsListView.addItemDecoration(this.adapter.getHeaderDecor());

        fastScroller.setRecyclerView(connectionsListView);
    }

    protected void setBlocklistInfo(BlocklistInfo blocklistInfo) {
        if (adapter != null) {
            adapter.setBlocklistInfo(blocklistInfo);
        }
    }
}
