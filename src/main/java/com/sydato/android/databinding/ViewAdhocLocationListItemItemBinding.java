/*
 * Wraps an inflated view_adhoc_location_list_item_item layout whose root is an
 * AdHocLocationSelectItemView, with no child lookups. Inflation creates the root detached and
 * optionally adds it to parent, then bind null-checks and casts it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.schedule.adhoc.view.AdHocLocationSelectItemView;

public final class ViewAdhocLocationListItemItemBinding implements ViewBinding {
  @NonNull
  private final AdHocLocationSelectItemView rootView;

  private ViewAdhocLocationListItemItemBinding(@NonNull AdHocLocationSelectItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AdHocLocationSelectItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocLocationListItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdhocLocationListItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    // False leaves the view unattached for the caller to place.
    View root = inflater.inflate(R.layout.view_adhoc_location_list_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocLocationListItemItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not an AdHocLocationSelectItemView fails here with ClassCastException.
    return new ViewAdhocLocationListItemItemBinding((AdHocLocationSelectItemView) rootView);
  }
}
