/*
 * Binds the icon_loading layout: a LinearLayout root holding one required ImageView with ID logo.
 * inflate builds the tree and delegates to bind. bind fails with a NullPointerException naming the
 * ID if the logo view is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class IconLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView logo;

  private IconLoadingBinding(@NonNull LinearLayout rootView, @NonNull ImageView logo) {
    this.rootView = rootView;
    this.logo = logo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, then adds the view to the parent below when asked; parent must
    // be non-null in that case.
    View root = inflater.inflate(R.layout.icon_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconLoadingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is assigned inside the call so that it is already set when the lookup fails and the
      // error path reads it.
      ImageView logo = ViewBindings.findChildViewById(rootView, id = R.id.logo);
      if (logo == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new IconLoadingBinding((LinearLayout) rootView, logo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
