/*
 * Exposes three views of a FrameLayout-rooted layout: a heart image, a LinearLayout container and
 * a count text. inflate hands the created root to bind. bind checks each ID in order and returns
 * the binding only when all three exist.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewPhotoLikeContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView photoHeart;

  /**
   * This is distinct from rootView, which is a FrameLayout; it is a LinearLayout found by ID
   * beneath it.
   */
  @NonNull
  public final LinearLayout photoLikeContainer;

  @NonNull
  public final TextView photoLikeCount;

  private ViewPhotoLikeContainerBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView photoHeart, @NonNull LinearLayout photoLikeContainer,
      @NonNull TextView photoLikeCount) {
    this.rootView = rootView;
    this.photoHeart = photoHeart;
    this.photoLikeContainer = photoLikeContainer;
    this.photoLikeCount = photoLikeCount;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPhotoLikeContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPhotoLikeContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_photo_like_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPhotoLikeContainerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The resource IDs are snake_case while the fields are camelCase; callers only see the field
      // names.
      id = R.id.photo_heart;
      ImageView photoHeart = ViewBindings.findChildViewById(rootView, id);
      if (photoHeart == null) {
        break missingId;
      }

      id = R.id.photo_like_container;
      LinearLayout photoLikeContainer = ViewBindings.findChildViewById(rootView, id);
      if (photoLikeContainer == null) {
        break missingId;
      }

      id = R.id.photo_like_count;
      TextView photoLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (photoLikeCount == null) {
        break missingId;
      }

      // Both the FrameLayout cast and the three found references are needed; a root of another
      // type throws ClassCastException even when every child exists.
      return new ViewPhotoLikeContainerBinding((FrameLayout) rootView, photoHeart,
          photoLikeContainer, photoLikeCount);
    }
    // The message is "Missing required view with ID: " followed by the resource name; for example,
    // if only the count is absent, it names photo_like_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
