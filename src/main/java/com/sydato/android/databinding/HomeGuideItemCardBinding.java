/*
 * Binds the home_guide_item_card layout, whose root is a GuideCardView, and exposes ten required
 * child views as public final fields. inflate creates the view tree and passes it to bind. bind
 * looks up each child by ID under that root. A binding is built only when all ten are found.
 * Otherwise bind throws a NullPointerException naming the first missing ID. Every field is set
 * once in the constructor, so a binding stays tied to the view tree it was built from.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.CoverImageView;
import com.sydato.android.home.feed.view.GuideCardView;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.component.ProgressBarCompat;

public final class HomeGuideItemCardBinding implements ViewBinding {
  @NonNull
  private final GuideCardView rootView;

  @NonNull
  public final CheckmarkView checkmarkView;

  @NonNull
  public final CoverImageView coverImage;

  @NonNull
  public final View coverOverlay;

  @NonNull
  public final ProgressBarCompat downloadProgress;

  /**
   * A CardView found by ID below the root; it is a different view from the GuideCardView root.
   */
  @NonNull
  public final CardView guide;

  @NonNull
  public final GuideIconView guideImage;

  @NonNull
  public final TextView pill;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView subtitleIcon;

  @NonNull
  public final TextView title;

  private HomeGuideItemCardBinding(@NonNull GuideCardView rootView,
      @NonNull CheckmarkView checkmarkView, @NonNull CoverImageView coverImage,
      @NonNull View coverOverlay, @NonNull ProgressBarCompat downloadProgress,
      @NonNull CardView guide, @NonNull GuideIconView guideImage, @NonNull TextView pill,
      @NonNull TextView subtitle, @NonNull ImageView subtitleIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkmarkView = checkmarkView;
    this.coverImage = coverImage;
    this.coverOverlay = coverOverlay;
    this.downloadProgress = downloadProgress;
    this.guide = guide;
    this.guideImage = guideImage;
    this.pill = pill;
    this.subtitle = subtitle;
    this.subtitleIcon = subtitleIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public GuideCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeGuideItemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeGuideItemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, and the view is added to the parent by hand below. The parent
    // is still used to build layout params. attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.home_guide_item_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeGuideItemCardBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so that after a break the code below can report
    // which view was absent.
    int id;
    // Labeled block. Any failed lookup breaks out to the throw that follows the block, skipping
    // the constructor. A full pass returns from inside the block.
    missingId: {
      // Lookups run in this fixed order. If several IDs are missing, the message names only the
      // first one: checkmarkView if it is absent, otherwise the next missing ID in the order.
      id = R.id.checkmarkView;
      // findChildViewById searches the root's children and returns null when nothing matches. A
      // view that has the right ID but the wrong class fails with a ClassCastException at this
      // typed assignment.
      CheckmarkView checkmarkView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkView == null) {
        break missingId;
      }

      id = R.id.coverImage;
      CoverImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.coverOverlay;
      View coverOverlay = ViewBindings.findChildViewById(rootView, id);
      if (coverOverlay == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBarCompat downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.guide;
      CardView guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.guideImage;
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.pill;
      TextView pill = ViewBindings.findChildViewById(rootView, id);
      if (pill == null) {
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

      // The root must itself be a GuideCardView, or this cast throws ClassCastException instead of
      // the missing-view error.
      return new HomeGuideItemCardBinding((GuideCardView) rootView, checkmarkView, coverImage,
          coverOverlay, downloadProgress, guide, guideImage, pill, subtitle, subtitleIcon, title);
    }
    // Resolves the numeric ID to its resource name so the message is readable. This step runs only
    // after a break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
