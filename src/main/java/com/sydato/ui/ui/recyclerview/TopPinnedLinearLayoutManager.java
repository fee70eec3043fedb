package com.sydato.ui.ui.recyclerview;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A linear layout manager that keeps a list shown from its top pinned there: rows inserted above
 * the first row while the list is at its top come into view, instead of the old first row staying
 * in place.
 */
public class TopPinnedLinearLayoutManager extends LinearLayoutManager {

    public TopPinnedLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onItemsAdded(@NonNull RecyclerView recyclerView, int positionStart, int itemCount) {
        boolean atTop = findFirstCompletelyVisibleItemPosition() == 0;
        super.onItemsAdded(recyclerView, positionStart, itemCount);
        if (positionStart == 0 && atTop) {
            scrollToPosition(0);
        }
    }
}
