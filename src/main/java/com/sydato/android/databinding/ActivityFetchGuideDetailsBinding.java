/*
 * Wraps a layout whose root is itself a ComponentProgressIndeterminateOverlay and has no child
 * views to look up. bind checks the root for null, casts it, and stores it both as the root and as
 * the loading field.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

/**
 * A view binding for the `activity_fetch_guide_details` layout.
 */
public final class ActivityFetchGuideDetailsBinding implements ViewBinding {
    @NonNull
    private final ComponentProgressIndeterminateOverlay rootView;

    /**
     * The same object as rootView, so getRoot() and loading refer to one view.
     */
    @NonNull
    public final ComponentProgressIndeterminateOverlay loading;

    private ActivityFetchGuideDetailsBinding(
            @NonNull ComponentProgressIndeterminateOverlay rootView,
            @NonNull ComponentProgressIndeterminateOverlay loading) {
        this.rootView = rootView;
        this.loading = loading;
    }

    @Override
    @NonNull
    public ComponentProgressIndeterminateOverlay getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFetchGuideDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFetchGuideDetailsBinding inflate(@NonNull LayoutInflater inflater,
                                                           @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_fetch_guide_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFetchGuideDetailsBinding bind(@NonNull View rootView) {
        // The @NonNull annotation is not checked at runtime, so this explicit check makes a null
        // argument fail with the message "rootView" instead of at the cast.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // No id lookup is needed: the root is the loading overlay, and a root of another type
        // makes this cast throw ClassCastException.
        ComponentProgressIndeterminateOverlay loading = (ComponentProgressIndeterminateOverlay) rootView;

        return new ActivityFetchGuideDetailsBinding((ComponentProgressIndeterminateOverlay) rootView, loading);
    }
}
