/*
 * Binds the views of the feed_card_photos layout to typed fields, so callers can reach them
 * without doing their own lookups. Either inflate overload inflates the layout and hands its root
 * to bind. bind looks up each required child by id and wraps the three included heart layouts in
 * their own ViewPhotoLikeContainerBinding. Only after all of that does bind call the private
 * constructor. Because construction comes after every lookup has succeeded, every instance holds
 * all fifteen references non-null. A missing view instead ends bind with a NullPointerException
 * that names its id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.DateTimeTextView;

public final class FeedCardPhotosBinding implements ViewBinding {
  /**
   * The view bind received, cast to CardView. It stays private and is exposed through getRoot, as
   * the ViewBinding contract requires.
   */
  @NonNull
  private final CardView rootView;

  /**
   * This is a nested binding object, not a view. bind produced it by passing the child found under
   * this id to ViewPhotoLikeContainerBinding.bind.
   */
  @NonNull
  public final ViewPhotoLikeContainerBinding feedPhotoCardHeart1;

  @NonNull
  public final ViewPhotoLikeContainerBinding feedPhotoCardHeart2;

  @NonNull
  public final ViewPhotoLikeContainerBinding feedPhotoCardHeart3;

  /**
   * The numbered images, containers and hearts are independent lookups. This class keeps them as
   * separate references and never checks how they nest.
   */
  @NonNull
  public final ImageView feedPhotoCardImage1;

  @NonNull
  public final ImageView feedPhotoCardImage2;

  @NonNull
  public final ImageView feedPhotoCardImage3;

  @NonNull
  public final FrameLayout feedPhotoCardImageContainer1;

  @NonNull
  public final FrameLayout feedPhotoCardImageContainer2;

  @NonNull
  public final FrameLayout feedPhotoCardImageContainer3;

  @NonNull
  public final TextView feedPhotoCardText;

  /**
   * Typed as DateTimeTextView, so the view under this id must be that class or a subclass, or the
   * implicit cast in bind fails.
   */
  @NonNull
  public final DateTimeTextView feedPhotoCardTime;

  @NonNull
  public final LinearLayout photosContainer;

  @NonNull
  public final LinearLayout sidePhotosContainer;

  @NonNull
  public final TextView viewAllPhotosButton;

  /**
   * Private, so bind is the only way to create an instance, and it calls this only after every
   * argument was found. The assignments store references and do nothing else.
   */
  private FeedCardPhotosBinding(@NonNull CardView rootView,
      @NonNull ViewPhotoLikeContainerBinding feedPhotoCardHeart1,
      @NonNull ViewPhotoLikeContainerBinding feedPhotoCardHeart2,
      @NonNull ViewPhotoLikeContainerBinding feedPhotoCardHeart3, @NonNull ImageView feedPhotoCardImage1,
      @NonNull ImageView feedPhotoCardImage2, @NonNull ImageView feedPhotoCardImage3,
      @NonNull FrameLayout feedPhotoCardImageContainer1, @NonNull FrameLayout feedPhotoCardImageContainer2,
      @NonNull FrameLayout feedPhotoCardImageContainer3, @NonNull TextView feedPhotoCardText,
      @NonNull DateTimeTextView feedPhotoCardTime, @NonNull LinearLayout photosContainer,
      @NonNull LinearLayout sidePhotosContainer, @NonNull TextView viewAllPhotosButton) {
    this.rootView = rootView;
    this.feedPhotoCardHeart1 = feedPhotoCardHeart1;
    this.feedPhotoCardHeart2 = feedPhotoCardHeart2;
    this.feedPhotoCardHeart3 = feedPhotoCardHeart3;
    this.feedPhotoCardImage1 = feedPhotoCardImage1;
    this.feedPhotoCardImage2 = feedPhotoCardImage2;
    this.feedPhotoCardImage3 = feedPhotoCardImage3;
    this.feedPhotoCardImageContainer1 = feedPhotoCardImageContainer1;
    this.feedPhotoCardImageContainer2 = feedPhotoCardImageContainer2;
    this.feedPhotoCardImageContainer3 = feedPhotoCardImageContainer3;
    this.feedPhotoCardText = feedPhotoCardText;
    this.feedPhotoCardTime = feedPhotoCardTime;
    this.photosContainer = photosContainer;
    this.sidePhotosContainer = sidePhotosContainer;
    this.viewAllPhotosButton = viewAllPhotosButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // For the one-argument inflate, this root has no parent until the caller adds it somewhere.
    return rootView;
  }

  @NonNull
  public static FeedCardPhotosBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardPhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching. That way the inflater returns the inflated root rather
    // than parent, while parent still supplies LayoutParams; the attach is then done by hand
    // below.
    View root = inflater.inflate(R.layout.feed_card_photos, parent, false);
    // Passing attachToParent as true with a null parent reaches parent.addView and throws
    // NullPointerException, so true needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardPhotosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Labeled block: each failed lookup breaks out with id still set to the id just tried, which
    // skips the constructor and lands on the throw below. A run where every lookup succeeds
    // returns from inside the block and never reaches the throw.
    missingId: {
      id = R.id.feedPhotoCardHeart1;
      View feedPhotoCardHeart1 = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoCardHeart1 == null) {
        break missingId;
      }
      // The nested bind runs right away, so anything ViewPhotoLikeContainerBinding.bind throws
      // propagates before the later ids here are checked.
      ViewPhotoLikeContainerBinding binding_feedPhotoCardHeart1 = ViewPhotoLikeContainerBinding.bind(feedPhotoCardHeart1);

      id = R.id.feedPhotoCardHeart2;
      View feedPhotoCardHeart2 = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoCardHeart2 == null) {
        break missingId;
      }
      ViewPhotoLikeContainerBinding binding_feedPhotoCardHeart2 = ViewPhotoLikeContainerBinding.bind(feedPhotoCardHeart2);

      id = R.id.feedPhotoCardHeart3;
      View feedPhotoCardHeart3 = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoCardHeart3 == null) {
        break missingId;
      }
      ViewPhotoLikeContainerBinding binding_feedPhotoCardHeart3 = ViewPhotoLikeContainerBinding.bind(feedPhotoCardHeart3);

      // findChildViewById is generic, so assigning its result to ImageView casts it. A view of
      // another class under this id throws ClassCastException here instead of being reported as
      // missing.
      id = R.id.feedPhotoCardImage1;
      ImageView feedPhotoCardImage1 = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoCardImage1 == null) {
        break missingId;
      }

      id = R.id.feedPhotoCardImage2;
      ImageView feedPhotoCardImage2 = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoCardImage2 == null) {
        break missingId;
      }

      id = R.id.feedPhotoCardImage3;
      ImageView feedPhotoCardImage3 = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoCardImage3 == null) {
        break missingId;
      }

      id = R.id.feedPhotoCardImageContainer1;
      FrameLayout feedPhotoCardImageContainer1 = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoCardImageContainer1 == null) {
        break missingId;
      }

      id = R.id.feedPhotoCardImageContainer2;
      FrameLayout feedPhotoCardImageContainer2 = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoCardImageContainer2 == null) {
        break missingId;
      }

      id = R.id.feedPhotoCardImageContainer3;
      FrameLayout feedPhotoCardImageContainer3 = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoCardImageContainer3 == null) {
        break missingId;
      }

      id = R.id.feedPhotoCardText;
      TextView feedPhotoCardText = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoCardText == null) {
        break missingId;
      }

      id = R.id.feedPhotoCardTime;
      DateTimeTextView feedPhotoCardTime = ViewBindings.findChildViewById(rootView, id);
      if (feedPhotoCardTime == null) {
        break missingId;
      }

      id = R.id.photosContainer;
      LinearLayout photosContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosContainer == null) {
        break missingId;
      }

      id = R.id.sidePhotosContainer;
      LinearLayout sidePhotosContainer = ViewBindings.findChildViewById(rootView, id);
      if (sidePhotosContainer == null) {
        break missingId;
      }

      id = R.id.viewAllPhotosButton;
      TextView viewAllPhotosButton = ViewBindings.findChildViewById(rootView, id);
      if (viewAllPhotosButton == null) {
        break missingId;
      }

      // Every lookup can pass and this cast still throw ClassCastException if the root is not a
      // CardView.
      return new FeedCardPhotosBinding((CardView) rootView, binding_feedPhotoCardHeart1,
          binding_feedPhotoCardHeart2, binding_feedPhotoCardHeart3, feedPhotoCardImage1,
          feedPhotoCardImage2, feedPhotoCardImage3, feedPhotoCardImageContainer1,
          feedPhotoCardImageContainer2, feedPhotoCardImageContainer3, feedPhotoCardText,
          feedPhotoCardTime, photosContainer, sidePhotosContainer, viewAllPhotosButton);
    }
    // Reached only through a break. For example, if feedPhotoCardImage2 is absent, the four
    // earlier lookups succeed and id holds R.id.feedPhotoCardImage2. The message then ends with
    // that id's full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, so reordering the lookups changes
    // which name appears when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
