/*
 * Binds view_pill_item. Its inflate adds the layout's views straight into the caller's parent and
 * then binds that parent, so getRoot returns the parent, and filterName and filterSelected are
 * found among the parent's descendants.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.ui.R;

public final class ViewPillItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView filterName;

  @NonNull
  public final ImageView filterSelected;

  private ViewPillItemBinding(@NonNull View rootView, @NonNull TextView filterName,
      @NonNull ImageView filterSelected) {
    this.rootView = rootView;
    this.filterName = filterName;
    this.filterSelected = filterSelected;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPillItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Annotations are not enforced at run time, so a null parent is rejected here with its own
    // message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views; the return value is
    // ignored because it is the parent itself.
    inflater.inflate(R.layout.view_pill_item, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewPillItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.filterName;
      TextView filterName = ViewBindings.findChildViewById(rootView, id);
      if (filterName == null) {
        break missingId;
      }

      id = R.id.filterSelected;
      ImageView filterSelected = ViewBindings.findChildViewById(rootView, id);
      if (filterSelected == null) {
        break missingId;
      }

      // rootView is kept as a plain View, so any view containing both ids can be bound.
      return new ViewPillItemBinding(rootView, filterName, filterSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
