/*
 * Holds typed references to the crop image view, the loading overlay and the save button of the
 * profile image crop layout, so callers need no id lookups of their own. Either inflate overload
 * builds the view tree and hands its root to bind. bind finds each child by id and stops with a
 * NullPointerException naming the first id it cannot find. All fields are final, and getRoot
 * returns the layout root, which the caller must place on screen unless attachToParent was true.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.theartofdev.edmodo.cropper.CropImageView;

public final class ActivityCropProfileImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CropImageView cropImageView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final FloatingActionButton save;

  private ActivityCropProfileImageBinding(@NonNull FrameLayout rootView,
      @NonNull CropImageView cropImageView, @NonNull ComponentProgressIndeterminateOverlay loading,
      @NonNull FloatingActionButton save) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.loading = loading;
    this.save = save;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCropProfileImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCropProfileImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false makes inflate return the layout root itself rather than
    // the parent, so bind always receives the root, while the parent still supplies layout params.
    // Attaching is then done by hand, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_crop_profile_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCropProfileImageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    // Each lookup breaks out of this block on the first null, so only the first missing view is
    // reported and any later ids are not checked.
    missingId: {
      id = R.id.cropImageView;
      CropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.save;
      FloatingActionButton save = ViewBindings.findChildViewById(rootView, id);
      if (save == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a FrameLayout throws
      // ClassCastException here, after all three children were found.
      return new ActivityCropProfileImageBinding((FrameLayout) rootView, cropImageView, loading,
          save);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
