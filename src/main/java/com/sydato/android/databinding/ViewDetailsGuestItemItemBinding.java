/*
 * Binds a layout whose root is itself a DetailsGuestItemView, with no child views referenced. bind
 * only checks for null and casts. The inflate overloads inflate
 * R.layout.view_details_guest_item_item, attach it on request and call bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.DetailsGuestItemView;

public final class ViewDetailsGuestItemItemBinding implements ViewBinding {
  @NonNull
  private final DetailsGuestItemView rootView;

  private ViewDetailsGuestItemItemBinding(@NonNull DetailsGuestItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DetailsGuestItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsGuestItemItemBinding bind(@NonNull View rootView) {
    // An explicit check, since no child lookup exists here to fail first. A null root throws at
    // this point with the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException for any root that is not a DetailsGuestItemView.
    return new ViewDetailsGuestItemItemBinding((DetailsGuestItemView) rootView);
  }

  @NonNull
  public static ViewDetailsGuestItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsGuestItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_details_guest_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
