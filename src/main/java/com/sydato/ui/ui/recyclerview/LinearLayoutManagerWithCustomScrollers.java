package com.sydato.ui.ui.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * A vertical linear layout manager that can scroll smoothly until a row sits at the top of the
 * list.
 */
public class LinearLayoutManagerWithCustomScrollers extends LinearLayoutManager {
    private final Context context;

    public LinearLayoutManagerWithCustomScrollers(Context context) {
        super(context);
        this.context = context;
    }

    public void snapToPosition(int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(context) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
