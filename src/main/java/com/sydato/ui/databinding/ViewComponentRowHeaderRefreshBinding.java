/*
 * Wraps the refreshable row header layout, whose root is a ComponentRowHeaderTextView with no
 * bound children, so callers reach it only through getRoot. inflate builds
 * R.layout.view_component_row_header_refresh, attaches it to a parent if asked, and passes the
 * root to bind.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.ui.R;
import com.sydato.ui.component.ComponentRowHeaderTextView;

public final class ViewComponentRowHeaderRefreshBinding implements ViewBinding {
  @NonNull
  private final ComponentRowHeaderTextView rootView;

  private ViewComponentRowHeaderRefreshBinding(@NonNull ComponentRowHeaderTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComponentRowHeaderTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentRowHeaderRefreshBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentRowHeaderRefreshBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but without attaching lets the root take parent-specific layout
    // params; addView below attaches it only on request and then needs parent non-null.
    View root = inflater.inflate(R.layout.view_component_row_header_refresh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComponentRowHeaderRefreshBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This cast is the only type check, so a root of another type fails here with
    // ClassCastException.
    return new ViewComponentRowHeaderRefreshBinding((ComponentRowHeaderTextView) rootView);
  }
}
