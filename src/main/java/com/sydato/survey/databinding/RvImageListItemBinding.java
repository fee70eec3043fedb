/*
 * Wraps the rv_image_list_item layout, a CardView that holds a main image and a delete image, so
 * callers reach both without doing their own lookups. inflate builds the tree and passes it to
 * bind, which resolves the two ImageViews by ID and throws a NullPointerException naming the first
 * one that is absent.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;

public final class RvImageListItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView deleteImageView;

  @NonNull
  public final ImageView imageView;

  private RvImageListItemBinding(@NonNull CardView rootView, @NonNull ImageView deleteImageView,
      @NonNull ImageView imageView) {
    this.rootView = rootView;
    this.deleteImageView = deleteImageView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RvImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is a separate step on the next line, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.rv_image_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvImageListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order, deleteImageView and then imageView. If both are absent, only
    // deleteImageView is reported, because the block is left at the first failure with id still
    // set to that view's ID.
    missingId: {
      id = R.id.deleteImageView;
      ImageView deleteImageView = ViewBindings.findChildViewById(rootView, id);
      if (deleteImageView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a CardView.
      return new RvImageListItemBinding((CardView) rootView, deleteImageView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
