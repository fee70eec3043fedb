/*
 * Binds a location row of the admin picker. The inflate overloads inflate the layout unattached,
 * add it to the parent only on request, and then pass the root to bind. bind looks up the five
 * child views by id in a fixed order and builds the binding only when each one is found. Any
 * failed lookup jumps to one shared throw at the end.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.ui.LocationListItemView;

/**
 * Binding for a row of the admin location picker (view_admin_location_list_item); every child view
 * is required.
 */
public final class ViewAdminLocationListItemBinding implements ViewBinding {
  @NonNull
  private final LocationListItemView rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView description;

  @NonNull
  public final View location;

  @NonNull
  public final TextView name;

  private ViewAdminLocationListItemBinding(@NonNull LocationListItemView rootView,
      @NonNull ImageView chevron, @NonNull ImageView clear, @NonNull TextView description,
      @NonNull View location, @NonNull TextView name) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.clear = clear;
    this.description = description;
    this.location = location;
    this.name = name;
  }

  @NonNull
  @Override
  public LocationListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdminLocationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no layout params from a parent and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdminLocationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps the returned view as the inflated root, not the parent, so bind
    // receives the row itself. The parent still supplies the layout params.
    View root = inflater.inflate(R.layout.view_admin_location_list_item, parent, false);
    // The parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdminLocationListItemBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the thrown message names the first one absent.
    int id;
    // A break out of this labelled block skips the return and goes straight to the throw below.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.clear;
      ImageView clear = ViewBindings.findChildViewById(rootView, id);
      if (clear == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.location;
      View location = ViewBindings.findChildViewById(rootView, id);
      if (location == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LocationListItemView; a root of any other type
      // fails here with a ClassCastException.
      return new ViewAdminLocationListItemBinding((LocationListItemView) rootView, chevron, clear,
          description, location, name);
    }
    // For example, a row without the clear view stops at the second lookup, and the message gives
    // the full resource name of R.id.clear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
