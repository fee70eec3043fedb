/*
 * Gives typed access to the root of home_feed_public_guides as a PublicGuidesCard. With no child
 * views to bind, bind only rejects null and casts, and both inflate overloads use it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.PublicGuidesCard;

public final class HomeFeedPublicGuidesBinding implements ViewBinding {
    @NonNull
    private final PublicGuidesCard rootView;

    private HomeFeedPublicGuidesBinding(@NonNull PublicGuidesCard rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public PublicGuidesCard getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeedPublicGuidesBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, there are no container layout params and the view stays unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFeedPublicGuidesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is left to addView below, which throws NullPointerException if asked to attach
        // to a null parent.
        View root = inflater.inflate(R.layout.home_feed_public_guides, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeedPublicGuidesBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the root has another type.
        return new HomeFeedPublicGuidesBinding((PublicGuidesCard) rootView);
    }
}
