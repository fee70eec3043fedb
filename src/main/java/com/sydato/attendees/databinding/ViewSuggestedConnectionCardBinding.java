/*
 * Inflates the card layout directly into a caller-supplied parent and then treats that parent as
 * the binding's root. The single content child is then looked up beneath the parent. A parent is
 * mandatory, and a missing content view ends in a NullPointerException that names its id.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;

public final class ViewSuggestedConnectionCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout content;

  private ViewSuggestedConnectionCardBinding(@NonNull View rootView,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuggestedConnectionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so this check fails fast with the message "parent"
    // before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root adds the inflated views to parent, so each
    // call appends another set of children.
    inflater.inflate(R.layout.view_suggested_connection_card, parent);
    // The root passed on is parent itself, so getRoot returns the caller's container, not a new
    // view.
    return bind(parent);
  }

  @NonNull
  public static ViewSuggestedConnectionCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any container type is accepted as root.
      return new ViewSuggestedConnectionCardBinding(rootView, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
