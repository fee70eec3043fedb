/*
 * Holds the stop image popup: a FrameLayout root with one ImageView bound as stopImage. Inflation
 * builds the tree, and bind looks up that single image by id, throwing with its resource name when
 * it is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewStopImagePopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView stopImage;

  private ViewStopImagePopupBinding(@NonNull FrameLayout rootView, @NonNull ImageView stopImage) {
    this.rootView = rootView;
    this.stopImage = stopImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStopImagePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStopImagePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent shapes the root's layout params, while attachToRoot false keeps the
    // FrameLayout as the returned view. addView attaches it only when asked and then needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_stop_image_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStopImagePopupBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.stopImage;
      ImageView stopImage = ViewBindings.findChildViewById(rootView, id);
      if (stopImage == null) {
        break missingId;
      }

      // With one child there is only one id that can be missing. The FrameLayout cast follows the
      // lookup, so a wrong root type throws ClassCastException instead.
      return new ViewStopImagePopupBinding((FrameLayout) rootView, stopImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
