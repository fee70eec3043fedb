/*
 * Wraps the feed screen's root CoordinatorLayout and holds references to its create-post button,
 * feed list, update pill, loading overlay and swipe-to-refresh container. Both inflate overloads
 * build the view tree and delegate to bind. bind finds each child by id and builds the binding
 * only when all five are present. Otherwise it throws a NullPointerException naming the first
 * missing child's resource.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

/**
 * A view binding for the `activity_feed` layout.
 */
public final class ActivityFeedBinding implements ViewBinding {
    /**
     * The only view not found by id; bind casts the passed-in root to CoordinatorLayout to fill
     * it.
     */
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final FloatingActionButton createPostFabButton;

    @NonNull
    public final GuidebookRecyclerView feedRecyclerView;

    @NonNull
    public final ComponentButton feedUpdatePill;

    @NonNull
    public final ComponentProgressIndeterminateOverlay loadingOverlayFeed;

    /**
     * Looked up as a child of the root like the others, so the swipe container sits below the
     * CoordinatorLayout, not at the root.
     */
    @NonNull
    public final SwipeRefreshLayout swipeContainer;

    private ActivityFeedBinding(@NonNull CoordinatorLayout rootView,
                                @NonNull FloatingActionButton createPostFabButton,
                                @NonNull GuidebookRecyclerView feedRecyclerView,
                                @NonNull ComponentButton feedUpdatePill,
                                @NonNull ComponentProgressIndeterminateOverlay loadingOverlayFeed,
                                @NonNull SwipeRefreshLayout swipeContainer) {
        this.rootView = rootView;
        this.createPostFabButton = createPostFabButton;
        this.feedRecyclerView = feedRecyclerView;
        this.feedUpdatePill = feedUpdatePill;
        this.loadingOverlayFeed = loadingOverlayFeed;
        this.swipeContainer = swipeContainer;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach the result.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFeedBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // false always goes to the inflater, so parent only shapes the root's LayoutParams;
        // attaching is done by addView when attachToParent is true, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_feed, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFeedBinding bind(@NonNull View rootView) {
        int id;
        // A failed lookup breaks out of this block to the error path; the constructor runs only if
        // every lookup returns a view.
        missingId: {
            // id is updated before each lookup so it names the failing view after a break.
            id = R.id.createPostFabButton;
            FloatingActionButton createPostFabButton = ViewBindings.findChildViewById(rootView, id);
            if (createPostFabButton == null) {
                break missingId;
            }

            // The field names are camel case, but the resource ids below differ in spelling: this
            // id and loading_overlay_feed use underscores.
            id = R.id.feed_recycler_view;
            GuidebookRecyclerView feedRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (feedRecyclerView == null) {
                break missingId;
            }

            id = R.id.feedUpdatePill;
            ComponentButton feedUpdatePill = ViewBindings.findChildViewById(rootView, id);
            if (feedUpdatePill == null) {
                break missingId;
            }

            id = R.id.loading_overlay_feed;
            ComponentProgressIndeterminateOverlay loadingOverlayFeed = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlayFeed == null) {
                break missingId;
            }

            id = R.id.swipeContainer;
            SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
            if (swipeContainer == null) {
                break missingId;
            }

            // The cast assumes the root is a CoordinatorLayout; a different root type makes it
            // throw a ClassCastException rather than the missing-view error.
            return new ActivityFeedBinding((CoordinatorLayout) rootView, createPostFabButton,
                    feedRecyclerView, feedUpdatePill, loadingOverlayFeed, swipeContainer);
        }
        // Example: if feedUpdatePill is absent, the first two lookups succeed, id is
        // R.id.feedUpdatePill and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
