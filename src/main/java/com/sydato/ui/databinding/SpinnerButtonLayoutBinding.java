/*
 * Binds a layout whose views are merged straight into a parent the caller supplies. inflate adds
 * the layout's views to that parent and then binds the parent itself, so getRoot returns the
 * caller's view rather than one created here. bind requires one child, spinner, and throws a
 * NullPointerException naming its id if it is absent.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.ui.R;
import com.sydato.ui.component.ComponentProgressIndeterminate;

public final class SpinnerButtonLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComponentProgressIndeterminate spinner;

  private SpinnerButtonLayoutBinding(@NonNull View rootView,
      @NonNull ComponentProgressIndeterminate spinner) {
    this.rootView = rootView;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerButtonLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout has no root of its own to return; this check fails
    // early with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this inflate overload attaches the new views to it, which is why the
    // next line binds parent and not the inflated result.
    inflater.inflate(R.layout.spinner_button_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static SpinnerButtonLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.spinner;
      ComponentProgressIndeterminate spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new SpinnerButtonLayoutBinding(rootView, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
