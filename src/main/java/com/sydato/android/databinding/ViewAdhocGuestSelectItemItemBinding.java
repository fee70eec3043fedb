/*
 * Wraps an inflated view_adhoc_guest_select_item_item layout whose root is itself an
 * AdHocGuestSelectItemView, giving typed access to that root. Both inflate overloads end in bind,
 * which only null-checks and casts the root because no child views are looked up.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.schedule.adhoc.view.AdHocGuestSelectItemView;

public final class ViewAdhocGuestSelectItemItemBinding implements ViewBinding {
  @NonNull
  private final AdHocGuestSelectItemView rootView;

  private ViewAdhocGuestSelectItemItemBinding(@NonNull AdHocGuestSelectItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdHocGuestSelectItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocGuestSelectItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdhocGuestSelectItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, so attachToParent alone decides attachment. When it is
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_adhoc_guest_select_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocGuestSelectItemItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails this cast with ClassCastException.
    return new ViewAdhocGuestSelectItemItemBinding((AdHocGuestSelectItemView) rootView);
  }
}
