/*
 * Binds the item_location layout, whose root is a LinearLayout. The root is also exposed as
 * commentTopRow. Two labels are TextViews. Two divider views are wrapped in their own
 * KeylineFullBinding and KeylineMarginStartBinding objects. bind looks each child up by ID in
 * order and builds nested bindings for the dividers. Any missing ID ends in a NullPointerException
 * that names it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.databinding.KeylineFullBinding;
import com.sydato.ui.databinding.KeylineMarginStartBinding;

public final class ItemLocationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same view as the root; set from the root in bind, not found by a lookup.
   */
  @NonNull
  public final LinearLayout commentTopRow;

  /**
   * A nested binding, not a view. Use its getRoot() to reach the divider view itself.
   */
  @NonNull
  public final KeylineFullBinding lastLocationDivider;

  @NonNull
  public final TextView location;

  @NonNull
  public final KeylineMarginStartBinding locationDivider;

  @NonNull
  public final TextView locationTitle;

  private ItemLocationBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout commentTopRow, @NonNull KeylineFullBinding lastLocationDivider,
      @NonNull TextView location, @NonNull KeylineMarginStartBinding locationDivider,
      @NonNull TextView locationTitle) {
    this.rootView = rootView;
    this.commentTopRow = commentTopRow;
    this.lastLocationDivider = lastLocationDivider;
    this.location = location;
    this.locationDivider = locationDivider;
    this.locationTitle = locationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand, not by the inflater; attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLocationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast without a lookup: the root itself is commentTopRow. A non-LinearLayout root throws
      // ClassCastException here, before any ID check.
      LinearLayout commentTopRow = (LinearLayout) rootView;

      id = R.id.lastLocationDivider;
      // Looked up as a plain View because it is handed to the divider's own binding, not stored
      // directly.
      View lastLocationDivider = ViewBindings.findChildViewById(rootView, id);
      if (lastLocationDivider == null) {
        break missingId;
      }
      // The nested bind applies its own checks to the divider view. Any failure there surfaces
      // from this call, not from the missing-ID path below.
      KeylineFullBinding binding_lastLocationDivider = KeylineFullBinding.bind(lastLocationDivider);

      id = R.id.location;
      TextView location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.locationDivider;
      View locationDivider = ViewBindings.findChildViewById(rootView, id);
      if (locationDivider == null) {
        break missingId;
      }
      // Same pattern as the first divider: the found view is wrapped by its binding class before
      // it is stored.
      KeylineMarginStartBinding binding_locationDivider = KeylineMarginStartBinding.bind(locationDivider);

      id = R.id.locationTitle;
      TextView locationTitle = ViewBindings.findChildViewById(rootView, id);
      if (locationTitle == null) {
        break missingId;
      }

      return new ItemLocationBinding((LinearLayout) rootView, commentTopRow,
          binding_lastLocationDivider, location, binding_locationDivider, locationTitle);
    }
    // Only reached after a break. id still holds the last ID tried, which names the first missing
    // view in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
