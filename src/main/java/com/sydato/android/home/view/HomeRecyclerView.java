package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.home.behavior.HomeRecyclerViewBehavior;

/**
 * A list of the home screen: its rows one under the other, scrolling under the home's app bar
 * (and moved down while the scanner is open) by HomeRecyclerViewBehavior.
 */
public class HomeRecyclerView extends RecyclerView implements CoordinatorLayout.AttachedBehavior {

    public HomeRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
    }

    @NonNull
    @Override
    public CoordinatorLayout.Behavior getBehavior() {
        return new HomeRecyclerViewBehavior(getContext(), null);
    }
}
