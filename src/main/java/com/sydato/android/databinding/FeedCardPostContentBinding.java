/*
 * Binds the eight named children of the feed_card_post_content layout. They include an
 * ImageSetImageView, several TextViews, two LinearLayouts and an included leaderboard view that is
 * wrapped in its own ViewHolderLeaderboardTopThreeViewBinding. Unlike the CardView bindings,
 * inflate inflates the layout into the given parent and then binds that parent, so the parent
 * itself becomes the root and must be supplied. bind looks up each id under the root and stops at
 * the first missing one with a NullPointerException naming it. Otherwise it builds the binding
 * around a plain View root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.ImageSetImageView;

public final class FeedCardPostContentBinding implements ViewBinding {
  /**
   * After inflate this holds the caller's parent, not a view from this layout. It is typed as a
   * plain View, so no cast is applied to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageSetImageView feedCardImage;

  @NonNull
  public final LinearLayout feedCardImageLinkContainer;

  @NonNull
  public final TextView feedCardLink;

  @NonNull
  public final TextView feedCardTextBottom;

  @NonNull
  public final TextView feedCardTextTop;

  @NonNull
  public final TextView feedCardWebsiteTitle;

  @NonNull
  public final LinearLayout leaderboardContainer;

  /**
   * A nested binding object rather than a view, produced by
   * ViewHolderLeaderboardTopThreeViewBinding.bind from the child under topThreeView.
   */
  @NonNull
  public final ViewHolderLeaderboardTopThreeViewBinding topThreeView;

  private FeedCardPostContentBinding(@NonNull View rootView,
      @NonNull ImageSetImageView feedCardImage,
      @NonNull LinearLayout feedCardImageLinkContainer, @NonNull TextView feedCardLink,
      @NonNull TextView feedCardTextBottom, @NonNull TextView feedCardTextTop,
      @NonNull TextView feedCardWebsiteTitle, @NonNull LinearLayout leaderboardContainer,
      @NonNull ViewHolderLeaderboardTopThreeViewBinding topThreeView) {
    this.rootView = rootView;
    this.feedCardImage = feedCardImage;
    this.feedCardImageLinkContainer = feedCardImageLinkContainer;
    this.feedCardLink = feedCardLink;
    this.feedCardTextBottom = feedCardTextBottom;
    this.feedCardTextTop = feedCardTextTop;
    this.feedCardWebsiteTitle = feedCardWebsiteTitle;
    this.leaderboardContainer = leaderboardContainer;
    this.topThreeView = topThreeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardPostContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at runtime despite @NonNull, because the annotation does not stop a caller from
    // passing null. Without a parent there is nothing to inflate into or bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null, so the new views
    // land in parent and the returned view is not needed. bind then searches parent.
    inflater.inflate(R.layout.feed_card_post_content, parent);
    return bind(parent);
  }

  @NonNull
  public static FeedCardPostContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each break leaves id at the failed lookup. For example, a missing feedCardLink leaves id as
    // R.id.feedCardLink after two lookups have passed.
    missingId: {
      id = R.id.feedCardImage;
      ImageSetImageView feedCardImage = ViewBindings.findChildViewById(rootView, id);
      if (feedCardImage == null) {
        break missingId;
      }

      id = R.id.feedCardImageLinkContainer;
      LinearLayout feedCardImageLinkContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedCardImageLinkContainer == null) {
        break missingId;
      }

      id = R.id.feedCardLink;
      TextView feedCardLink = ViewBindings.findChildViewById(rootView, id);
      if (feedCardLink == null) {
        break missingId;
      }

      id = R.id.feedCardTextBottom;
      TextView feedCardTextBottom = ViewBindings.findChildViewById(rootView, id);
      if (feedCardTextBottom == null) {
        break missingId;
      }

      id = R.id.feedCardTextTop;
      TextView feedCardTextTop = ViewBindings.findChildViewById(rootView, id);
      if (feedCardTextTop == null) {
        break missingId;
      }

      id = R.id.feedCardWebsiteTitle;
      TextView feedCardWebsiteTitle = ViewBindings.findChildViewById(rootView, id);
      if (feedCardWebsiteTitle == null) {
        break missingId;
      }

      id = R.id.leaderboardContainer;
      LinearLayout leaderboardContainer = ViewBindings.findChildViewById(rootView, id);
      if (leaderboardContainer == null) {
        break missingId;
      }

      id = R.id.topThreeView;
      // Looked up as a plain View because only the nested binding needs its children.
      View topThreeView = ViewBindings.findChildViewById(rootView, id);
      if (topThreeView == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates out of this bind unchanged; it is not
      // converted into the missing-id message below.
      ViewHolderLeaderboardTopThreeViewBinding binding_topThreeView = ViewHolderLeaderboardTopThreeViewBinding.bind(topThreeView);

      // rootView passes through without a cast, so no particular root class is required here.
      return new FeedCardPostContentBinding(rootView, feedCardImage, feedCardImageLinkContainer,
          feedCardLink, feedCardTextBottom, feedCardTextTop, feedCardWebsiteTitle,
          leaderboardContainer, binding_topThreeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is named, even when several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
