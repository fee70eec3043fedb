/*
 * Wraps the filter option item layout, whose root is a FilterOptionView with no bound children, so
 * getRoot is its only accessor. inflate builds R.layout.view_filter_option_item, attaches it to a
 * parent if asked, and passes the root to bind, which rejects null and casts.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.ui.R;
import com.sydato.ui.component.filter.FilterOptionView;

public final class ViewFilterOptionItemBinding implements ViewBinding {
  @NonNull
  private final FilterOptionView rootView;

  private ViewFilterOptionItemBinding(@NonNull FilterOptionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FilterOptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterOptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params for parent; the
    // branch below attaches it and needs parent non-null.
    View root = inflater.inflate(R.layout.view_filter_option_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterOptionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a FilterOptionView fails here with ClassCastException.
    return new ViewFilterOptionItemBinding((FilterOptionView) rootView);
  }
}
