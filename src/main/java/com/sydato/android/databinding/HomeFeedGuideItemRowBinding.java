/*
 * Inflates the home_feed_guide_item_row layout and exposes its root plus seven child views as
 * typed public fields. Every inflate call goes through bind, which looks up each required child by
 * id in a fixed order and fails fast on the first one that is absent. The root is stored twice, as
 * rootView and as the guide field, so both point to the same GuideFeedRowView.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.GuideFeedRowView;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.android.home.view.NonInterceptingTextView;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.component.ProgressBarCompat;

public final class HomeFeedGuideItemRowBinding implements ViewBinding {
    @NonNull
    private final GuideFeedRowView rootView;

    @NonNull
    public final CheckmarkView checkmarkView;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final ProgressBarCompat downloadProgress;

    /**
     * Same object as rootView; bind fills it from a cast of the root rather than from a child
     * lookup.
     */
    @NonNull
    public final GuideFeedRowView guide;

    @NonNull
    public final GuideIconView guideImage;

    @NonNull
    public final NonInterceptingTextView subtitle;

    @NonNull
    public final ImageView subtitleIcon;

    @NonNull
    public final TextView title;

    private HomeFeedGuideItemRowBinding(@NonNull GuideFeedRowView rootView,
            @NonNull CheckmarkView checkmarkView, @NonNull LinearLayout contentContainer,
            @NonNull ProgressBarCompat downloadProgress, @NonNull GuideFeedRowView guide,
            @NonNull GuideIconView guideImage, @NonNull NonInterceptingTextView subtitle,
            @NonNull ImageView subtitleIcon, @NonNull TextView title) {
        this.rootView = rootView;
        this.checkmarkView = checkmarkView;
        this.contentContainer = contentContainer;
        this.downloadProgress = downloadProgress;
        this.guide = guide;
        this.guideImage = guideImage;
        this.subtitle = subtitle;
        this.subtitleIcon = subtitleIcon;
        this.title = title;
    }

    @Override
    @NonNull
    public GuideFeedRowView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeedGuideItemRowBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attaching, so the row carries no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFeedGuideItemRowBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false means the inflater only borrows the parent's layout params. Attaching,
        // when asked, is the addView below, which throws NullPointerException if attachToParent is
        // true and parent is null.
        View root = inflater.inflate(R.layout.home_feed_guide_item_row, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeedGuideItemRowBinding bind(@NonNull View rootView) {
        // Holds the id of the view being looked up, so a break out of the labelled block leaves it
        // naming the first missing view.
        int id;
        missingId: {
            id = R.id.checkmarkView;
            // findChildViewById searches the root's children and their subtrees, not the root
            // itself, so each of these ids must sit on a descendant.
            CheckmarkView checkmarkView = ViewBindings.findChildViewById(rootView, R.id.checkmarkView);
            if (checkmarkView == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, R.id.contentContainer);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.downloadProgress;
            ProgressBarCompat downloadProgress = ViewBindings.findChildViewById(rootView,
                    R.id.downloadProgress);
            if (downloadProgress == null) {
                break missingId;
            }

            // The cast happens before guideImage, subtitle, subtitleIcon and title are checked, so
            // a root of the wrong type throws ClassCastException ahead of any later missing-id
            // error.
            GuideFeedRowView guide = (GuideFeedRowView) rootView;

            id = R.id.guideImage;
            GuideIconView guideImage = ViewBindings.findChildViewById(rootView, R.id.guideImage);
            if (guideImage == null) {
                break missingId;
            }

            id = R.id.subtitle;
            NonInterceptingTextView subtitle = ViewBindings.findChildViewById(rootView, R.id.subtitle);
            if (subtitle == null) {
                break missingId;
            }

            id = R.id.subtitleIcon;
            ImageView subtitleIcon = ViewBindings.findChildViewById(rootView, R.id.subtitleIcon);
            if (subtitleIcon == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
            if (title == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned non-null.
            return new HomeFeedGuideItemRowBinding((GuideFeedRowView) rootView, checkmarkView,
                    contentContainer, downloadProgress, guide, guideImage, subtitle, subtitleIcon,
                    title);
        }
        // getResourceName turns the numeric id into its package:type/entry name. For example, if
        // only subtitleIcon is absent, id still holds R.id.subtitleIcon and the message ends with
        // that entry's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
