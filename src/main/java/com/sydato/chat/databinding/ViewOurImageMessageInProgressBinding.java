/*
 * Gives typed access to the five child views of the layout for an image message we are still
 * uploading. This includes a determinate ProgressBarCompat alongside an indeterminate ProgressBar.
 * bind looks each id up in a fixed order and throws naming the first one that is missing. inflate
 * adds the layout's views into the given parent and binds that parent as the root.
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
import com.sydato.ui.component.ProgressBarCompat;

public final class ViewOurImageMessageInProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout imageUploadErrorContainer;

  @NonNull
  public final ProgressBar indeterminateUploadProgress;

  @NonNull
  public final ImageView messageImage;

  @NonNull
  public final FrameLayout messageImageContainer;

  @NonNull
  public final ProgressBarCompat uploadProgress;

  private ViewOurImageMessageInProgressBinding(@NonNull View rootView,
      @NonNull LinearLayout imageUploadErrorContainer,
      @NonNull ProgressBar indeterminateUploadProgress, @NonNull ImageView messageImage,
      @NonNull FrameLayout messageImageContainer, @NonNull ProgressBarCompat uploadProgress) {
    this.rootView = rootView;
    this.imageUploadErrorContainer = imageUploadErrorContainer;
    this.indeterminateUploadProgress = indeterminateUploadProgress;
    this.messageImage = messageImage;
    this.messageImageContainer = messageImageContainer;
    this.uploadProgress = uploadProgress;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Every one of the five ids must resolve under rootView to a view of the declared type. A null
   * lookup stops the sequence, so only the first missing id is ever reported.
   */
  @NonNull
  public static ViewOurImageMessageInProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.imageUploadErrorContainer;
      LinearLayout imageUploadErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageUploadErrorContainer == null) {
        break missingId;
      }

      id = R.id.indeterminateUploadProgress;
      ProgressBar indeterminateUploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (indeterminateUploadProgress == null) {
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

      id = R.id.uploadProgress;
      ProgressBarCompat uploadProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadProgress == null) {
        break missingId;
      }

      return new ViewOurImageMessageInProgressBinding(rootView, imageUploadErrorContainer,
          indeterminateUploadProgress, messageImage, messageImageContainer, uploadProgress);
    }
    // Example: if imageUploadErrorContainer and indeterminateUploadProgress are found but
    // messageImage is not, id holds R.id.messageImage. The message names it, and
    // messageImageContainer and uploadProgress are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOurImageMessageInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails by name before parent becomes both the attach target and the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to the non-null parent, which is why bind receives
    // parent and getRoot returns it.
    inflater.inflate(R.layout.view_our_image_message_in_progress, parent);
    return bind(parent);
  }
}
