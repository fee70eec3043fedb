/*
 * Wraps a layout whose root is an AdHocGuestItemView and keeps no child references, so the binding
 * only exposes that root through getRoot.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.schedule.adhoc.view.AdHocGuestItemView;

public final class ViewAdhocGuestItemItemBinding implements ViewBinding {
  @NonNull
  private final AdHocGuestItemView rootView;

  private ViewAdhocGuestItemItemBinding(@NonNull AdHocGuestItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdHocGuestItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocGuestItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdhocGuestItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_adhoc_guest_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocGuestItemItemBinding bind(@NonNull View rootView) {
    // Nothing else is looked up; a non-null rootView of another type fails at the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewAdhocGuestItemItemBinding((AdHocGuestItemView) rootView);
  }
}
