/*
 * Binds the sponsor post body, which holds an image, a link container, link text, top and bottom
 * text and a site title, into fields for the caller. Unlike the card bindings, its only inflate
 * adds the layout's views straight into a required parent and then binds that parent. The root is
 * therefore whatever container the caller supplied. bind checks six ids in a fixed order and
 * reports the first one it cannot find.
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

public final class FeedCardSponsorPostContentBinding implements ViewBinding {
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

  private FeedCardSponsorPostContentBinding(@NonNull View rootView,
      @NonNull ImageSetImageView feedCardImage,
      @NonNull LinearLayout feedCardImageLinkContainer, @NonNull TextView feedCardLink,
      @NonNull TextView feedCardTextBottom, @NonNull TextView feedCardTextTop,
      @NonNull TextView feedCardWebsiteTitle) {
    this.rootView = rootView;
    this.feedCardImage = feedCardImage;
    this.feedCardImageLinkContainer = feedCardImageLinkContainer;
    this.feedCardLink = feedCardLink;
    this.feedCardTextBottom = feedCardTextBottom;
    this.feedCardTextTop = feedCardTextTop;
    this.feedCardWebsiteTitle = feedCardWebsiteTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardSponsorPostContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parameter is annotated non-null, but Java callers can still pass null, so this check
    // fails early with the message "parent" instead of failing inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent, so the layout's views become parent's children.
    // No overload without a parent is offered.
    inflater.inflate(R.layout.feed_card_sponsor_post_content, parent);
    // Binding parent rather than an inflated view means getRoot returns the caller's container,
    // and the id lookups run over its children.
    return bind(parent);
  }

  @NonNull
  public static FeedCardSponsorPostContentBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup. If, for example, feedCardTextBottom is absent, id
    // equals R.id.feedCardTextBottom when the block breaks, and the checks for feedCardTextTop and
    // feedCardWebsiteTitle never run.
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

      return new FeedCardSponsorPostContentBinding(rootView, feedCardImage,
          feedCardImageLinkContainer, feedCardLink, feedCardTextBottom, feedCardTextTop,
          feedCardWebsiteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
