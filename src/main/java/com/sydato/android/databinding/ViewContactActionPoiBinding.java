/*
 * Binds a layout whose views are inflated straight into a caller-supplied parent and exposes its
 * single ComponentButton. The parent then serves as the binding's root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;

public final class ViewContactActionPoiBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ComponentButton button;

  private ViewContactActionPoiBinding(@NonNull View rootView, @NonNull ComponentButton button) {
    this.rootView = rootView;
    this.button = button;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewContactActionPoiBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are inflated into it. A null parent is rejected with
    // a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_contact_action_poi, parent);
    // bind searches the whole parent. If the parent already holds a view with the same id earlier
    // in its child order, that view is returned instead.
    return bind(parent);
  }

  @NonNull
  public static ViewContactActionPoiBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the required child when it is missing.
    int id;
    missingId: {
      id = R.id.button;
      ComponentButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // rootView is kept as a plain View without a cast.
      return new ViewContactActionPoiBinding(rootView, button);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
