/*
 * Wraps the view tree inflated from the view_download_details_header layout, whose root is a
 * DownloadDetailsHeaderView, and exposes its guide, space, cover, bullet, keyline and pill
 * children as final fields. Both inflate overloads build the tree and hand it to bind. bind looks
 * up each required child by id, in field order, and builds the binding only when all of them are
 * found. A missing child stops binding with a NullPointerException that names the first id that
 * failed, so callers get either a fully filled binding or none.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.CoverImageView;
import com.sydato.android.home.guide_download.DownloadDetailsHeaderView;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.android.spaces.view.SpaceIconView;
import com.sydato.android.spaces.view.SpacePillView;
import com.sydato.android.view.BulletView;
import com.sydato.ui.component.Keyline;

public final class ViewDownloadDetailsHeaderBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as detailsHeader, since bind fills both by casting
   * the one root view.
   */
  @NonNull
  private final DownloadDetailsHeaderView rootView;

  @NonNull
  public final BulletView bullet;

  @NonNull
  public final CoverImageView cover;

  /**
   * Not found by an id lookup: bind casts the root view into this field, so it and getRoot refer
   * to one view.
   */
  @NonNull
  public final DownloadDetailsHeaderView detailsHeader;

  @NonNull
  public final TextView guideDate;

  @NonNull
  public final GuideIconView guideImage;

  @NonNull
  public final LinearLayout guideSpaceContainer;

  @NonNull
  public final LinearLayout guideTextLayout;

  @NonNull
  public final TextView guideTitle;

  @NonNull
  public final Keyline keyline;

  @NonNull
  public final TextView pill;

  @NonNull
  public final SpaceIconView spaceImage;

  @NonNull
  public final SpacePillView spaceName;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so no binding ever holds a
   * null view.
   */
  private ViewDownloadDetailsHeaderBinding(@NonNull DownloadDetailsHeaderView rootView,
      @NonNull BulletView bullet, @NonNull CoverImageView cover,
      @NonNull DownloadDetailsHeaderView detailsHeader, @NonNull TextView guideDate,
      @NonNull GuideIconView guideImage, @NonNull LinearLayout guideSpaceContainer,
      @NonNull LinearLayout guideTextLayout, @NonNull TextView guideTitle, @NonNull Keyline keyline,
      @NonNull TextView pill, @NonNull SpaceIconView spaceImage, @NonNull SpacePillView spaceName) {
    this.rootView = rootView;
    this.bullet = bullet;
    this.cover = cover;
    this.detailsHeader = detailsHeader;
    this.guideDate = guideDate;
    this.guideImage = guideImage;
    this.guideSpaceContainer = guideSpaceContainer;
    this.guideTextLayout = guideTextLayout;
    this.guideTitle = guideTitle;
    this.keyline = keyline;
    this.pill = pill;
    this.spaceImage = spaceImage;
    this.spaceName = spaceName;
  }

  @Override
  @NonNull
  public DownloadDetailsHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is attached nowhere and the caller must add it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadDetailsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only lets the inflater turn the root's layout attributes into layout
    // params for that container. Attaching is left to the addView below, so the view is never
    // attached twice.
    View root = inflater.inflate(R.layout.view_download_details_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after addView, so when a child is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewDownloadDetailsHeaderBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block and skips the return below. Control falls
    // through to the error path with id still set to the view that was not found.
    missingId: {
      id = R.id.bullet;
      BulletView bullet = ViewBindings.findChildViewById(rootView, id);
      if (bullet == null) {
        break missingId;
      }

      id = R.id.cover;
      CoverImageView cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      // The child lookups skip the root itself, so the root is cast instead of searched for. A
      // root of another type throws ClassCastException here.
      DownloadDetailsHeaderView detailsHeader = (DownloadDetailsHeaderView) rootView;

      id = R.id.guideDate;
      TextView guideDate = ViewBindings.findChildViewById(rootView, id);
      if (guideDate == null) {
        break missingId;
      }

      id = R.id.guideImage;
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.guideSpaceContainer;
      LinearLayout guideSpaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (guideSpaceContainer == null) {
        break missingId;
      }

      id = R.id.guideTextLayout;
      LinearLayout guideTextLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideTextLayout == null) {
        break missingId;
      }

      id = R.id.guideTitle;
      TextView guideTitle = ViewBindings.findChildViewById(rootView, id);
      if (guideTitle == null) {
        break missingId;
      }

      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.pill;
      TextView pill = ViewBindings.findChildViewById(rootView, id);
      if (pill == null) {
        break missingId;
      }

      id = R.id.spaceImage;
      SpaceIconView spaceImage = ViewBindings.findChildViewById(rootView, id);
      if (spaceImage == null) {
        break missingId;
      }

      id = R.id.spaceName;
      SpacePillView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      // Reached only when all eleven child lookups have returned views.
      return new ViewDownloadDetailsHeaderBinding((DownloadDetailsHeaderView) rootView, bullet,
          cover, detailsHeader, guideDate, guideImage, guideSpaceContainer, guideTextLayout,
          guideTitle, keyline, pill, spaceImage, spaceName);
    }
    // For example, if bullet is found but cover is not, id is R.id.cover here, and getResourceName
    // gives the full package:id/cover form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
