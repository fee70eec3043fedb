/*
 * Binds the home_feed_featured_guide layout, rooted at a FeaturedGuideCard. bind treats cardHeader
 * and guide as required, and stores null for any of the other six views it does not find. Each
 * lookup overwrites id, but only a failed required lookup leaves the block, so the ID in the
 * exception is always cardHeader or guide. Callers must null-check the @Nullable fields before
 * use.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.FeaturedGuideCard;
import com.sydato.android.home.feed.view.FeaturedGuideView;
import com.sydato.android.home.feed.view.header.FeaturedGuideCardHeaderView;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.component.ProgressBarCompat;

public final class HomeFeedFeaturedGuideBinding implements ViewBinding {
  @NonNull
  private final FeaturedGuideCard rootView;

  @NonNull
  public final FeaturedGuideCardHeaderView cardHeader;

  @Nullable
  public final CheckmarkView checkmarkView;

  @Nullable
  public final ProgressBarCompat downloadProgress;

  /**
   * Required: bind throws before construction if this view is missing.
   */
  @NonNull
  public final FeaturedGuideView guide;

  @Nullable
  public final GuideIconView guideImage;

  @Nullable
  public final TextView subtitle;

  @Nullable
  public final ImageView subtitleIcon;

  @Nullable
  public final TextView title;

  private HomeFeedFeaturedGuideBinding(@NonNull FeaturedGuideCard rootView,
      @NonNull FeaturedGuideCardHeaderView cardHeader, @Nullable CheckmarkView checkmarkView,
      @Nullable ProgressBarCompat downloadProgress, @NonNull FeaturedGuideView guide,
      @Nullable GuideIconView guideImage, @Nullable TextView subtitle,
      @Nullable ImageView subtitleIcon, @Nullable TextView title) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.checkmarkView = checkmarkView;
    this.downloadProgress = downloadProgress;
    this.guide = guide;
    this.guideImage = guideImage;
    this.subtitle = subtitle;
    this.subtitleIcon = subtitleIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public FeaturedGuideCard getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedFeaturedGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedFeaturedGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_feed_featured_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedFeaturedGuideBinding bind(@NonNull View rootView) {
    // Only cardHeader and guide are required; the other views may be absent in some layouts.
    int id;
    missingId: {
      id = R.id.cardHeader;
      FeaturedGuideCardHeaderView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      // Not null-checked, so an absent checkmark leaves null and the lookups continue.
      id = R.id.checkmarkView;
      CheckmarkView checkmarkView = ViewBindings.findChildViewById(rootView, id);

      id = R.id.downloadProgress;
      ProgressBarCompat downloadProgress = ViewBindings.findChildViewById(rootView, id);

      // id now holds R.id.guide; the optional lookups before it changed id but never break, so a
      // missing guide is reported under its own name.
      id = R.id.guide;
      FeaturedGuideView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guideImage;
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);

      id = R.id.subtitleIcon;
      ImageView subtitleIcon = ViewBindings.findChildViewById(rootView, id);

      // title is looked up last; if it is missing, the binding is still built with title set to
      // null.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);

      // The cast to FeaturedGuideCard happens only after both required views are found; any other
      // root type throws ClassCastException.
      return new HomeFeedFeaturedGuideBinding((FeaturedGuideCard) rootView, cardHeader,
          checkmarkView, downloadProgress, guide, guideImage, subtitle, subtitleIcon, title);
    }
    // Example: a layout with cardHeader but no guide breaks at the guide check with id set to
    // R.id.guide, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
