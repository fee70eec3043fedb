/*
 * Binds view_star, three ImageViews (inner circle, outer circle and star) that inflate adds into
 * the caller's parent. The parent then becomes the binding's root, and bind looks up the three
 * views beneath it, throwing with the first missing id.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.ui.R;

public final class ViewStarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView innerCircle;

  @NonNull
  public final ImageView outerCircle;

  @NonNull
  public final ImageView starImage;

  private ViewStarBinding(@NonNull View rootView, @NonNull ImageView innerCircle,
      @NonNull ImageView outerCircle, @NonNull ImageView starImage) {
    this.rootView = rootView;
    this.innerCircle = innerCircle;
    this.outerCircle = outerCircle;
    this.starImage = starImage;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the @NonNull annotation is not enforced at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the views into parent; the returned view is the parent itself, so it is not needed,
    // since bind is given parent directly.
    inflater.inflate(R.layout.view_star, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewStarBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups go innerCircle, then outerCircle, then starImage, and the error names only the first
    // absent view in that order.
    missingId: {
      id = R.id.innerCircle;
      ImageView innerCircle = ViewBindings.findChildViewById(rootView, id);
      if (innerCircle == null) {
        break missingId;
      }

      id = R.id.outerCircle;
      ImageView outerCircle = ViewBindings.findChildViewById(rootView, id);
      if (outerCircle == null) {
        break missingId;
      }

      id = R.id.starImage;
      ImageView starImage = ViewBindings.findChildViewById(rootView, id);
      if (starImage == null) {
        break missingId;
      }

      return new ViewStarBinding(rootView, innerCircle, outerCircle, starImage);
    }
    // Only reached by a break, so id holds the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
