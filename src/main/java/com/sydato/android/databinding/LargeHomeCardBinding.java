/*
 * Maps the large_home_card layout to a holder of its eight required child views under a
 * RelativeLayout root. inflate loads the resource, optionally adds it to a parent, and passes the
 * root to bind. bind looks each child up by ID in a fixed order, then either builds the binding
 * with all eight or throws with the first ID it could not find. Callers then reach the views
 * through the final fields and the root through getRoot.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.CoverImageView;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.component.Keyline;
import com.sydato.ui.component.ProgressBarCompat;

public final class LargeHomeCardBinding implements ViewBinding {
    /**
     * Root of the inflated card; it is not public, so it is reached only through getRoot.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckmarkView checkmarkView;

    @NonNull
    public final CoverImageView cover;

    @NonNull
    public final ProgressBarCompat downloadProgress;

    @NonNull
    public final GuideIconView guideImage;

    @NonNull
    public final Keyline keyline;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView subtitleIcon;

    @NonNull
    public final TextView title;

    /**
     * Private, so a binding exists only after bind has found every view; it stores the references
     * without checking them.
     */
    private LargeHomeCardBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckmarkView checkmarkView, @NonNull CoverImageView cover,
            @NonNull ProgressBarCompat downloadProgress, @NonNull GuideIconView guideImage,
            @NonNull Keyline keyline, @NonNull TextView subtitle, @NonNull ImageView subtitleIcon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.checkmarkView = checkmarkView;
        this.cover = cover;
        this.downloadProgress = downloadProgress;
        this.guideImage = guideImage;
        this.keyline = keyline;
        this.subtitle = subtitle;
        this.subtitleIcon = subtitleIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and with no parent, so the root's XML layout parameters are not resolved
     * against a container.
     */
    @NonNull
    public static LargeHomeCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LargeHomeCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the card's own root, which bind
        // must receive; a given parent only shapes the layout parameters. Passing attachToParent
        // true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.large_home_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LargeHomeCardBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out of this labeled block with id left at the ID just tried.
        // For example, if the first five views are found but subtitle is absent, id equals
        // R.id.subtitle and the subtitleIcon and title lookups never run.
        missingId: {
            id = R.id.checkmarkView;
            CheckmarkView checkmarkView = ViewBindings.findChildViewById(rootView, id);
            if (checkmarkView == null) {
                break missingId;
            }

            id = R.id.cover;
            CoverImageView cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.downloadProgress;
            ProgressBarCompat downloadProgress = ViewBindings.findChildViewById(rootView, id);
            if (downloadProgress == null) {
                break missingId;
            }

            id = R.id.guideImage;
            GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
            if (guideImage == null) {
                break missingId;
            }

            id = R.id.keyline;
            Keyline keyline = ViewBindings.findChildViewById(rootView, id);
            if (keyline == null) {
                break missingId;
            }

            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.subtitleIcon;
            ImageView subtitleIcon = ViewBindings.findChildViewById(rootView, id);
            if (subtitleIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, but only after
            // all eight lookups have succeeded.
            return new LargeHomeCardBinding((RelativeLayout) rootView, checkmarkView, cover,
                    downloadProgress, guideImage, keyline, subtitle, subtitleIcon, title);
        }
        // The ID is turned into its resource name so that the exception names the view rather than
        // a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
