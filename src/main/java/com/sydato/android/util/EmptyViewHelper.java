package com.sydato.android.util;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a list's empty view in place of the list while its adapter has no items. Attached from the
 * start; detach hides the empty view and stops following the adapter (while a load runs), attach
 * follows it again and shows the current state at once.
 */
public class EmptyViewHelper {

    private final RecyclerView recyclerView;
    private final View emptyView;
    private RecyclerView.Adapter<?> observedAdapter;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }
    };

    public EmptyViewHelper(RecyclerView recyclerView, View emptyView) {
        this.recyclerView = recyclerView;
        this.emptyView = emptyView;
        attach();
    }

    public void attach() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != observedAdapter) {
            stopObserving();
            if (adapter != null) {
                adapter.registerAdapterDataObserver(observer);
            }
            observedAdapter = adapter;
        }
        update();
    }

    public void detach() {
        stopObserving();
        emptyView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    private void stopObserving() {
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(observer);
            observedAdapter = null;
        }
    }

    private void update() {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
