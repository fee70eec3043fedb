/*
 * Gives a typed handle on the root of home_feed_invite_only_guides, an InviteOnlyGuidesCard.
 * inflate always defers to bind, which has no children to find and only null-checks and casts the
 * root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.InviteOnlyGuidesCard;

public final class HomeFeedInviteOnlyGuidesBinding implements ViewBinding {
    @NonNull
    private final InviteOnlyGuidesCard rootView;

    private HomeFeedInviteOnlyGuidesBinding(@NonNull InviteOnlyGuidesCard rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public InviteOnlyGuidesCard getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeedInviteOnlyGuidesBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFeedInviteOnlyGuidesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is kept out of inflation and done by addView below, so passing true with a
        // null parent ends in NullPointerException.
        View root = inflater.inflate(R.layout.home_feed_invite_only_guides, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeedInviteOnlyGuidesBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout's root is not an InviteOnlyGuidesCard.
        return new HomeFeedInviteOnlyGuidesBinding((InviteOnlyGuidesCard) rootView);
    }
}
