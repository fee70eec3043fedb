/*
 * Gives typed access to the chevron, clear, pin, hint, name and description views of one layout.
 * inflate adds the layout's content straight into a supplied parent and binds that parent, so the
 * parent is the root. bind finds the seven children below the given view in a fixed order and
 * throws, naming the id, at the first one that is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

/**
 * Immutable once built: all fields are final and the private constructor is reached only through
 * bind.
 */
public final class ViewAdhocEventWhereBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ImageView clear;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView hint;

  @NonNull
  public final FrameLayout iconContainer;

  @NonNull
  public final ImageView locationPin;

  @NonNull
  public final TextView name;

  private ViewAdhocEventWhereBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull ImageView clear, @NonNull TextView description, @NonNull TextView hint,
      @NonNull FrameLayout iconContainer, @NonNull ImageView locationPin, @NonNull TextView name) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.clear = clear;
    this.description = description;
    this.hint = hint;
    this.iconContainer = iconContainer;
    this.locationPin = locationPin;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocEventWhereBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected by name here because the annotation alone does not stop it at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent; the returned view is ignored because bind searches
    // parent itself.
    inflater.inflate(R.layout.view_adhoc_event_where, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAdhocEventWhereBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and leaves id on the lookup that failed; for example, a layout
    // lacking only hint reports the hint resource name.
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

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      FrameLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.locationPin;
      ImageView locationPin = ViewBindings.findChildViewById(rootView, id);
      if (locationPin == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // Every lookup above has succeeded by now, so each argument is non-null.
      return new ViewAdhocEventWhereBinding(rootView, chevron, clear, description, hint,
          iconContainer, locationPin, name);
    }
    // Only reachable through a break, so id names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
