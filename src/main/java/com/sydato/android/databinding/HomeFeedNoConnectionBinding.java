/*
 * Inflates home_feed_no_connection and binds its NoConnectionCard root plus one required child,
 * emptyWifiView, a SpaceAwareEmptyState. inflate always goes through bind, which fails with a
 * NullPointerException naming the id if that child is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.NoConnectionCard;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class HomeFeedNoConnectionBinding implements ViewBinding {
    @NonNull
    private final NoConnectionCard rootView;

    @NonNull
    public final SpaceAwareEmptyState emptyWifiView;

    private HomeFeedNoConnectionBinding(@NonNull NoConnectionCard rootView,
            @NonNull SpaceAwareEmptyState emptyWifiView) {
        this.rootView = rootView;
        this.emptyWifiView = emptyWifiView;
    }

    @Override
    @NonNull
    public NoConnectionCard getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeedNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the card is not attached and gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFeedNoConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation; the addView below does, and it throws if attachToParent
        // is true with a null parent.
        View root = inflater.inflate(R.layout.home_feed_no_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeedNoConnectionBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.emptyWifiView;
            // Searches the root's descendants, not the root itself; a null result leaves id at
            // R.id.emptyWifiView for the error below.
            SpaceAwareEmptyState emptyWifiView = ViewBindings.findChildViewById(rootView, R.id.emptyWifiView);
            if (emptyWifiView == null) {
                break missingId;
            }

            // The root cast comes after the lookup, so a root of the wrong type throws
            // ClassCastException only once the child was found.
            return new HomeFeedNoConnectionBinding((NoConnectionCard) rootView, emptyWifiView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
