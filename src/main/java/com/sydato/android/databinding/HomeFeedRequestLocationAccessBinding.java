/*
 * Inflates home_feed_request_location_access and binds its RequestLocationAccessCard root with two
 * required children, a header and a SpaceAwareEmptyState stored as nearbyguideEmptyState. bind
 * looks them up in that order and throws a NullPointerException naming the first absent id, so a
 * returned binding always has both fields set.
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
import com.sydato.android.home.feed.view.RequestLocationAccessCard;
import com.sydato.android.home.feed.view.header.RequestLocationAccessHeaderView;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class HomeFeedRequestLocationAccessBinding implements ViewBinding {
    @NonNull
    private final RequestLocationAccessCard rootView;

    @NonNull
    public final RequestLocationAccessHeaderView cardHeader;

    @NonNull
    public final SpaceAwareEmptyState nearbyguideEmptyState;

    private HomeFeedRequestLocationAccessBinding(@NonNull RequestLocationAccessCard rootView,
            @NonNull RequestLocationAccessHeaderView cardHeader,
            @NonNull SpaceAwareEmptyState nearbyguideEmptyState) {
        this.rootView = rootView;
        this.cardHeader = cardHeader;
        this.nearbyguideEmptyState = nearbyguideEmptyState;
    }

    @Override
    @NonNull
    public RequestLocationAccessCard getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeedRequestLocationAccessBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the card is neither attached nor given container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFeedRequestLocationAccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the addView below does so on request and fails with
        // NullPointerException when parent is null.
        View root = inflater.inflate(R.layout.home_feed_request_location_access, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeedRequestLocationAccessBinding bind(@NonNull View rootView) {
        // Updated before each lookup so that, after a break, it holds the id of the missing view.
        int id;
        missingId: {
            id = R.id.cardHeader;
            RequestLocationAccessHeaderView cardHeader = ViewBindings.findChildViewById(rootView,
                    R.id.cardHeader);
            if (cardHeader == null) {
                break missingId;
            }

            id = R.id.nearbyguideEmptyState;
            // Found only beneath the root. For example, with cardHeader present and this view
            // absent, the error message names R.id.nearbyguideEmptyState.
            SpaceAwareEmptyState nearbyguideEmptyState = ViewBindings.findChildViewById(rootView,
                    R.id.nearbyguideEmptyState);
            if (nearbyguideEmptyState == null) {
                break missingId;
            }

            // The root cast follows both lookups, so a root of another type surfaces as
            // ClassCastException, not as a missing-id error.
            return new HomeFeedRequestLocationAccessBinding((RequestLocationAccessCard) rootView,
                    cardHeader, nearbyguideEmptyState);
        }
        // getResourceName yields the id's package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
