/*
 * Binds the skip-destination button views (a background circle, a border and an image) inside a
 * parent supplied by the caller. inflate takes a required parent, attaches the layout into it and
 * then binds the parent itself. The binding root is therefore the caller's ViewGroup rather than a
 * newly created view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewTourSkipDestinationFabBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView backgroundCircle;

  @NonNull
  public final ImageView border;

  @NonNull
  public final ImageView image;

  private ViewTourSkipDestinationFabBinding(@NonNull View rootView,
      @NonNull ImageView backgroundCircle, @NonNull ImageView border, @NonNull ImageView image) {
    this.rootView = rootView;
    this.backgroundCircle = backgroundCircle;
    this.border = border;
    this.image = image;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourSkipDestinationFabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the inflated views are attached directly to it and the
    // binding is built from it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout to parent, so no separate addView step is
    // needed.
    inflater.inflate(R.layout.view_tour_skip_destination_fab, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTourSkipDestinationFabBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.backgroundCircle;
      ImageView backgroundCircle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCircle == null) {
        break missingId;
      }

      id = R.id.border;
      ImageView border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any view whose descendants carry the
      // three IDs can be bound.
      return new ViewTourSkipDestinationFabBinding(rootView, backgroundCircle, border, image);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
