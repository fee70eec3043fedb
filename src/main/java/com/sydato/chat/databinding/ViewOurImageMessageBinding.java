/*
 * Gives typed access to the five child views of the layout for an image message we sent. bind
 * looks each one up by id in a fixed order. It builds a binding only when every lookup finds a
 * view, and otherwise throws naming the first id that is missing. inflate adds the layout's views
 * into the given parent and binds that parent, which becomes the root.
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
import com.sydato.ui.themeable.GBCompatImageView;

public final class ViewOurImageMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout imageDownloadErrorContainer;

  @NonNull
  public final GBCompatImageView imageError;

  @NonNull
  public final ProgressBar imageLoading;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final FrameLayout messageImageContainer;

  private ViewOurImageMessageBinding(@NonNull View rootView,
      @NonNull LinearLayout imageDownloadErrorContainer, @NonNull GBCompatImageView imageError,
      @NonNull ProgressBar imageLoading, @NonNull ImageView messageImage,
      @NonNull FrameLayout messageImageContainer) {
    this.rootView = rootView;
    this.imageDownloadErrorContainer = imageDownloadErrorContainer;
    this.imageError = imageError;
    this.imageLoading = imageLoading;
    this.messageImage = messageImage;
    this.messageImageContainer = messageImageContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must contain all five ids with views of the declared types. The search order is
   * fixed, and the first null result ends it before any later id is looked up.
   */
  @NonNull
  public static ViewOurImageMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.imageDownloadErrorContainer;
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

      return new ViewOurImageMessageBinding(rootView, imageDownloadErrorContainer, imageError,
          imageLoading, messageImage, messageImageContainer);
    }
    // Example: if imageDownloadErrorContainer and imageError are found but imageLoading is not, id
    // holds R.id.imageLoading. The exception names that id, and messageImage and
    // messageImageContainer are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOurImageMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent by name, because parent serves both as the attach target and as the
    // root bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater overload attaches the inflated views to parent, so
    // bind is given parent rather than a view from the layout.
    inflater.inflate(R.layout.view_our_image_message, parent);
    return bind(parent);
  }
}
