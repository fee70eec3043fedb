/*
 * Inflates home_feed_last_opened_guide and binds its LastOpenedGuideCard root along with two
 * required children, a header and a guide view. bind looks up cardHeader and then guide, and
 * throws on the first one it cannot find.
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
import com.sydato.android.home.feed.view.FeaturedGuideView;
import com.sydato.android.home.feed.view.LastOpenedGuideCard;
import com.sydato.android.home.feed.view.header.LastOpenedGuideHeaderView;

public final class HomeFeedLastOpenedGuideBinding implements ViewBinding {
    @NonNull
    private final LastOpenedGuideCard rootView;

    @NonNull
    public final LastOpenedGuideHeaderView cardHeader;

    @NonNull
    public final FeaturedGuideView guide;

    private HomeFeedLastOpenedGuideBinding(@NonNull LastOpenedGuideCard rootView,
            @NonNull LastOpenedGuideHeaderView cardHeader, @NonNull FeaturedGuideView guide) {
        this.rootView = rootView;
        this.cardHeader = cardHeader;
        this.guide = guide;
    }

    @Override
    @NonNull
    public LastOpenedGuideCard getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeedLastOpenedGuideBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the card is neither attached nor given a container's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFeedLastOpenedGuideBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // False keeps the inflater from attaching; the addView below does that when asked and
        // throws if parent is null.
        View root = inflater.inflate(R.layout.home_feed_last_opened_guide, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeedLastOpenedGuideBinding bind(@NonNull View rootView) {
        // Set before each lookup so that, after a break, it names the view that was missing.
        int id;
        missingId: {
            id = R.id.cardHeader;
            LastOpenedGuideHeaderView cardHeader = ViewBindings.findChildViewById(rootView, R.id.cardHeader);
            if (cardHeader == null) {
                break missingId;
            }

            id = R.id.guide;
            // Lookups search beneath the root only. If cardHeader was found but this returns null,
            // id is R.id.guide and the message below carries that id's resource name.
            FeaturedGuideView guide = ViewBindings.findChildViewById(rootView, R.id.guide);
            if (guide == null) {
                break missingId;
            }

            // The cast happens only after both children are found, so a wrong root type shows as
            // ClassCastException rather than as a missing-id error.
            return new HomeFeedLastOpenedGuideBinding((LastOpenedGuideCard) rootView, cardHeader,
                    guide);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
