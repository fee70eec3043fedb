/*
 * Gives typed access to the thirteen child views of the feed_card_post layout. Among them are
 * author texts, avatar images and containers, a time view, a retry ComponentButton and an upload
 * ProgressBar. Both inflate overloads turn the layout into a root view and pass it to bind. bind
 * finds each id in turn under that root and calls the private constructor only once all of them
 * were found. A missing id ends bind with a NullPointerException that names it, and a root that is
 * not a CardView fails the final cast, so every instance that gets built holds complete, non-null
 * references.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.DateTimeTextView;

public final class FeedCardPostBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The field names suggest an image upload flow, but this class only stores the view references;
   * it sets no text, visibility or listeners on them.
   */
  @NonNull
  public final TextView loadingImageText;

  @NonNull
  public final TextView postAuthorName;

  @NonNull
  public final TextView postAuthorTitle;

  @NonNull
  public final ImageView postAvatar;

  @NonNull
  public final LinearLayout postAvatarRow;

  @NonNull
  public final ImageView postCommentImage;

  @NonNull
  public final LinearLayout postContainer;

  /**
   * Typed as the imported ShadowLayout. The view under this id must be of that class, or the
   * implicit cast in bind throws ClassCastException.
   */
  @NonNull
  public final ShadowLayout postDetailCircularAvatarContainer;

  @NonNull
  public final RelativeLayout postImageViewContainer;

  @NonNull
  public final TextView postMessage;

  @NonNull
  public final DateTimeTextView postTime;

  /**
   * Typed as ComponentButton, so a plain Button under this id would fail the cast in bind.
   */
  @NonNull
  public final ComponentButton retryUploadButton;

  @NonNull
  public final ProgressBar uploadPhotoPostProgress;

  /**
   * Private, so instances exist only through bind. The parameter order matches the call in bind,
   * and swapping two same-typed arguments, such as postAuthorName and postAuthorTitle, would still
   * compile but bind the wrong views.
   */
  private FeedCardPostBinding(@NonNull CardView rootView, @NonNull TextView loadingImageText,
      @NonNull TextView postAuthorName, @NonNull TextView postAuthorTitle,
      @NonNull ImageView postAvatar, @NonNull LinearLayout postAvatarRow,
      @NonNull ImageView postCommentImage, @NonNull LinearLayout postContainer,
      @NonNull ShadowLayout postDetailCircularAvatarContainer,
      @NonNull RelativeLayout postImageViewContainer, @NonNull TextView postMessage,
      @NonNull DateTimeTextView postTime, @NonNull ComponentButton retryUploadButton,
      @NonNull ProgressBar uploadPhotoPostProgress) {
    this.rootView = rootView;
    this.loadingImageText = loadingImageText;
    this.postAuthorName = postAuthorName;
    this.postAuthorTitle = postAuthorTitle;
    this.postAvatar = postAvatar;
    this.postAvatarRow = postAvatarRow;
    this.postCommentImage = postCommentImage;
    this.postContainer = postContainer;
    this.postDetailCircularAvatarContainer = postDetailCircularAvatarContainer;
    this.postImageViewContainer = postImageViewContainer;
    this.postMessage = postMessage;
    this.postTime = postTime;
    this.retryUploadButton = retryUploadButton;
    this.uploadPhotoPostProgress = uploadPhotoPostProgress;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and with no parent, so the caller decides later where the card goes and
    // which LayoutParams it gets.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply LayoutParams, and it returns the
    // card itself, which is what bind needs.
    View root = inflater.inflate(R.layout.feed_card_post, parent, false);
    // Setting attachToParent to true with a null parent fails at addView with
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // For example, if postContainer is missing, six lookups have already succeeded. The seventh
    // sets id to R.id.postContainer and breaks, so the throw below names postContainer and the
    // remaining six ids are never checked.
    missingId: {
      id = R.id.loadingImageText;
      TextView loadingImageText = ViewBindings.findChildViewById(rootView, id);
      if (loadingImageText == null) {
        break missingId;
      }

      id = R.id.postAuthorName;
      TextView postAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (postAuthorName == null) {
        break missingId;
      }

      id = R.id.postAuthorTitle;
      TextView postAuthorTitle = ViewBindings.findChildViewById(rootView, id);
      if (postAuthorTitle == null) {
        break missingId;
      }

      id = R.id.postAvatar;
      ImageView postAvatar = ViewBindings.findChildViewById(rootView, id);
      if (postAvatar == null) {
        break missingId;
      }

      id = R.id.postAvatarRow;
      LinearLayout postAvatarRow = ViewBindings.findChildViewById(rootView, id);
      if (postAvatarRow == null) {
        break missingId;
      }

      id = R.id.postCommentImage;
      ImageView postCommentImage = ViewBindings.findChildViewById(rootView, id);
      if (postCommentImage == null) {
        break missingId;
      }

      id = R.id.postContainer;
      LinearLayout postContainer = ViewBindings.findChildViewById(rootView, id);
      if (postContainer == null) {
        break missingId;
      }

      id = R.id.postDetailCircularAvatarContainer;
      ShadowLayout postDetailCircularAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCircularAvatarContainer == null) {
        break missingId;
      }

      id = R.id.postImageViewContainer;
      RelativeLayout postImageViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (postImageViewContainer == null) {
        break missingId;
      }

      id = R.id.postMessage;
      TextView postMessage = ViewBindings.findChildViewById(rootView, id);
      if (postMessage == null) {
        break missingId;
      }

      id = R.id.postTime;
      DateTimeTextView postTime = ViewBindings.findChildViewById(rootView, id);
      if (postTime == null) {
        break missingId;
      }

      id = R.id.retryUploadButton;
      ComponentButton retryUploadButton = ViewBindings.findChildViewById(rootView, id);
      if (retryUploadButton == null) {
        break missingId;
      }

      id = R.id.uploadPhotoPostProgress;
      ProgressBar uploadPhotoPostProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoPostProgress == null) {
        break missingId;
      }

      // All thirteen views were found by this point. The only way this return still fails is the
      // cast, when the root is not a CardView.
      return new FeedCardPostBinding((CardView) rootView, loadingImageText, postAuthorName,
          postAuthorTitle, postAvatar, postAvatarRow, postCommentImage, postContainer,
          postDetailCircularAvatarContainer, postImageViewContainer, postMessage, postTime,
          retryUploadButton, uploadPhotoPostProgress);
    }
    // id still holds the failed lookup's value here, and getResourceName turns it into a readable
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
