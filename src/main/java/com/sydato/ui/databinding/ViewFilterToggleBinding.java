/*
 * Binds the filter toggle layout into an existing parent: inflate adds its views to that parent
 * and binds the parent, so getRoot returns the caller's view. bind requires three children,
 * filterCount, filterIcon and filterIconSelected, and builds the binding only when all three are
 * found. Otherwise it throws a NullPointerException naming the first one missing.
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
import com.sydato.ui.component.filter.FilterTextView;

public final class ViewFilterToggleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FilterTextView filterCount;

  @NonNull
  public final ImageView filterIcon;

  @NonNull
  public final ImageView filterIconSelected;

  private ViewFilterToggleBinding(@NonNull View rootView, @NonNull FilterTextView filterCount,
      @NonNull ImageView filterIcon, @NonNull ImageView filterIconSelected) {
    this.rootView = rootView;
    this.filterCount = filterCount;
    this.filterIcon = filterIcon;
    this.filterIconSelected = filterIconSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterToggleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout has no root of its own to return, so a parent is required; this check fails early
    // with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the views to parent, so the binding is built on parent and not on the
    // returned view.
    inflater.inflate(R.layout.view_filter_toggle, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewFilterToggleBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in the order filterCount, filterIcon, filterIconSelected; if filterIcon and
      // filterIconSelected are both absent, the message names filterIcon.
      id = R.id.filterCount;
      FilterTextView filterCount = ViewBindings.findChildViewById(rootView, id);
      if (filterCount == null) {
        break missingId;
      }

      id = R.id.filterIcon;
      ImageView filterIcon = ViewBindings.findChildViewById(rootView, id);
      if (filterIcon == null) {
        break missingId;
      }

      id = R.id.filterIconSelected;
      ImageView filterIconSelected = ViewBindings.findChildViewById(rootView, id);
      if (filterIconSelected == null) {
        break missingId;
      }

      // rootView here is the parent given to inflate, or whatever view the caller passed to bind
      // directly; it is stored without a cast.
      return new ViewFilterToggleBinding(rootView, filterCount, filterIcon, filterIconSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
