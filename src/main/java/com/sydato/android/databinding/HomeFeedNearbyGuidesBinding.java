/*
 * Wraps the root of home_feed_nearby_guides as a NearbyGuidesCard. bind has no children to look
 * up, so it only null-checks and casts, and every inflate call ends there.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.NearbyGuidesCard;

public final class HomeFeedNearbyGuidesBinding implements ViewBinding {
    @NonNull
    private final NearbyGuidesCard rootView;

    private HomeFeedNearbyGuidesBinding(@NonNull NearbyGuidesCard rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public NearbyGuidesCard getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeedNearbyGuidesBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means no container layout params and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFeedNearbyGuidesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is told not to attach, leaving that to addView below; passing true with a
        // null parent throws NullPointerException.
        View root = inflater.inflate(R.layout.home_feed_nearby_guides, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeedNearbyGuidesBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException when the root is any other view class.
        return new HomeFeedNearbyGuidesBinding((NearbyGuidesCard) rootView);
    }
}
