/*
 * Inflates the home_feed_happening_now_guides layout and wraps its root as a
 * HappeningNowGuidesCard. The layout has no bound children, so bind only rejects a null root and
 * casts it, and both inflate overloads end there.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.HappeningNowGuidesCard;

public final class HomeFeedHappeningNowGuidesBinding implements ViewBinding {
    @NonNull
    private final HappeningNowGuidesCard rootView;

    private HomeFeedHappeningNowGuidesBinding(@NonNull HappeningNowGuidesCard rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public HappeningNowGuidesCard getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeedHappeningNowGuidesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view gets no layout params from a container and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFeedHappeningNowGuidesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; with attachToParent true the view is added by hand, which
        // needs a non-null parent or addView throws.
        View root = inflater.inflate(R.layout.home_feed_happening_now_guides, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeedHappeningNowGuidesBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of another type throws ClassCastException here.
        return new HomeFeedHappeningNowGuidesBinding((HappeningNowGuidesCard) rootView);
    }
}
