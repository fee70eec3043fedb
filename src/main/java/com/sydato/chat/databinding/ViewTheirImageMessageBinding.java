/*
 * Binds the view_their_image_message layout, whose views are inflated straight into a
 * caller-supplied parent, and exposes six required children. inflate adds the views to the parent
 * and binds against that parent, so the parent becomes the root. bind looks each child up in a
 * fixed order and either returns a fully populated binding or throws, naming the first id it could
 * not find.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.themeable.GBCompatImageView;

public final class ViewTheirImageMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout imageDownloadErrorContainer;

  @NonNull
  public final GBCompatImageView imageError;

  @NonNull
  public final ProgressBar imageLoading;

  @NonNull
  public final CircularUserImageView messageAvatar;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final FrameLayout messageImageContainer;

  private ViewTheirImageMessageBinding(@NonNull View rootView,
      @NonNull LinearLayout imageDownloadErrorContainer, @NonNull GBCompatImageView imageError,
      @NonNull ProgressBar imageLoading, @NonNull CircularUserImageView messageAvatar,
      @NonNull ImageView messageImage, @NonNull FrameLayout messageImageContainer) {
    this.rootView = rootView;
    this.imageDownloadErrorContainer = imageDownloadErrorContainer;
    this.imageError = imageError;
    this.imageLoading = imageLoading;
    this.messageAvatar = messageAvatar;
    this.messageImage = messageImage;
    this.messageImageContainer = messageImageContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTheirImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the inflated views are placed inside it. This class offers no
    // detached inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches the inflated views to parent and returns parent, which is why
    // bind receives parent rather than the result.
    inflater.inflate(R.layout.view_their_image_message, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTheirImageMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // A break out of this labeled block skips the return and falls through to the error below,
    // with id still holding the failed lookup. Lookups after the first missing view never run.
    missingId: {
      id = R.id.imageDownloadErrorContainer;
      // findChildViewById searches the children of rootView, not rootView itself, and returns null
      // when rootView is not a ViewGroup.
      LinearLayout imageDownloadErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageDownloadErrorContainer == null) {
        break missingId;
      }

      id = R.id.imageError;
      GBCompatImageView imageError = ViewBindings.findChildViewById(rootView, id);
      if (imageError == null) {
        break missingId;
      }

      id = R.id.imageLoading;
      ProgressBar imageLoading = ViewBindings.findChildViewById(rootView, id);
      if (imageLoading == null) {
        break missingId;
      }

      id = R.id.messageAvatar;
      CircularUserImageView messageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageAvatar == null) {
        break missingId;
      }

      id = R.id.messageImage;
      ImageView messageImage = ViewBindings.findChildViewById(rootView, id);
      if (messageImage == null) {
        break missingId;
      }

      id = R.id.messageImageContainer;
      FrameLayout messageImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageImageContainer == null) {
        break missingId;
      }

      return new ViewTheirImageMessageBinding((View) rootView, imageDownloadErrorContainer,
          imageError, imageLoading, messageAvatar, messageImage, messageImageContainer);
    }
    // Example: if imageLoading is absent, id is R.id.imageLoading and the message ends with its
    // full resource name, of the form package:id/imageLoading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
