/*
 * Wraps the filter toggle item layout, whose root is a FilterActionButton with no bound children,
 * so getRoot is the only accessor. inflate builds R.layout.view_filter_toggle_item, attaches it to
 * a parent if asked, and passes the root to bind, which rejects null and casts.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.ui.R;
import com.sydato.ui.component.filter.FilterActionButton;

public final class ViewFilterToggleItemBinding implements ViewBinding {
  @NonNull
  private final FilterActionButton rootView;

  private ViewFilterToggleItemBinding(@NonNull FilterActionButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FilterActionButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFilterToggleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFilterToggleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives the root matching layout params without adding it; attaching happens below on
    // request and then needs parent non-null.
    View root = inflater.inflate(R.layout.view_filter_toggle_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFilterToggleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FilterActionButton fails here with ClassCastException.
    return new ViewFilterToggleItemBinding((FilterActionButton) rootView);
  }
}
