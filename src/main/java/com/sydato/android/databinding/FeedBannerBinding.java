/*
 * Binds the feed_banner layout, whose root is a FeedBannerView, to typed fields for its guide
 * title, location and date text, icon, overlay image and a LinearLayout container. inflate creates
 * and optionally attaches the tree, then bind casts the root and resolves six children by id in a
 * fixed order. The first missing child ends the search and produces a NullPointerException
 * carrying that child's resource name. Otherwise every field in the returned binding is non-null.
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
import com.sydato.android.feed.ui.FeedBannerView;
import com.sydato.android.home.view.GuideIconView;

public final class FeedBannerBinding implements ViewBinding {
  @NonNull
  private final FeedBannerView rootView;

  /**
   * Holds the same object as rootView, exposed as a public field of the banner's own type.
   */
  @NonNull
  public final FeedBannerView feedBanner;

  @NonNull
  public final TextView feedBannerGuideDate;

  @NonNull
  public final TextView feedBannerGuideLocation;

  @NonNull
  public final TextView feedBannerGuideTitle;

  @NonNull
  public final GuideIconView feedBannerIcon;

  @NonNull
  public final ImageView feedBannerOverlay;

  @NonNull
  public final LinearLayout locationDateContainer;

  private FeedBannerBinding(@NonNull FeedBannerView rootView,
      @NonNull FeedBannerView feedBanner, @NonNull TextView feedBannerGuideDate,
      @NonNull TextView feedBannerGuideLocation, @NonNull TextView feedBannerGuideTitle,
      @NonNull GuideIconView feedBannerIcon, @NonNull ImageView feedBannerOverlay,
      @NonNull LinearLayout locationDateContainer) {
    this.rootView = rootView;
    this.feedBanner = feedBanner;
    this.feedBannerGuideDate = feedBannerGuideDate;
    this.feedBannerGuideLocation = feedBannerGuideLocation;
    this.feedBannerGuideTitle = feedBannerGuideTitle;
    this.feedBannerIcon = feedBannerIcon;
    this.feedBannerOverlay = feedBannerOverlay;
    this.locationDateContainer = locationDateContainer;
  }

  @Override
  @NonNull
  public FeedBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached here even when a parent is given; the addView below does that, so a
    // true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // feedBanner is taken from the root itself rather than looked up. This cast runs before any
      // id is assigned, so a root of the wrong class fails with ClassCastException instead of the
      // missing-id message.
      FeedBannerView feedBanner = (FeedBannerView) rootView;

      id = R.id.feedBannerGuideDate;
      TextView feedBannerGuideDate = ViewBindings.findChildViewById(rootView, id);
      if (feedBannerGuideDate == null) {
        break missingId;
      }

      id = R.id.feedBannerGuideLocation;
      TextView feedBannerGuideLocation = ViewBindings.findChildViewById(rootView, id);
      if (feedBannerGuideLocation == null) {
        break missingId;
      }

      id = R.id.feedBannerGuideTitle;
      TextView feedBannerGuideTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedBannerGuideTitle == null) {
        break missingId;
      }

      id = R.id.feedBannerIcon;
      // The generic lookup casts the result to the declared type, so a view of a different class
      // under this id throws ClassCastException here rather than being treated as missing.
      GuideIconView feedBannerIcon = ViewBindings.findChildViewById(rootView, id);
      if (feedBannerIcon == null) {
        break missingId;
      }

      id = R.id.feedBannerOverlay;
      ImageView feedBannerOverlay = ViewBindings.findChildViewById(rootView, id);
      if (feedBannerOverlay == null) {
        break missingId;
      }

      id = R.id.locationDateContainer;
      LinearLayout locationDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationDateContainer == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as feedBanner, so getRoot and feedBanner return
      // one FeedBannerView.
      return new FeedBannerBinding((FeedBannerView) rootView, feedBanner, feedBannerGuideDate,
          feedBannerGuideLocation, feedBannerGuideTitle, feedBannerIcon, feedBannerOverlay,
          locationDateContainer);
    }
    // For example, if the three text views are found but feedBannerIcon is not, id is
    // R.id.feedBannerIcon here and the overlay and container lookups were skipped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
