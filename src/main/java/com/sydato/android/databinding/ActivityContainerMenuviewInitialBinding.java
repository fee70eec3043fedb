/*
 * Wraps a layout whose root view is itself an InitialMenuItemsView, exposing that one object both
 * as the binding root and as the menu field. Both inflate overloads end in bind, and callers may
 * also call bind on a view they inflated themselves. bind performs no child lookup and only casts
 * the root, so a layout rooted at any other view type fails with a ClassCastException instead of a
 * missing-ID error.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.menu.InitialMenuItemsView;

public final class ActivityContainerMenuviewInitialBinding implements ViewBinding {
  @NonNull
  private final InitialMenuItemsView rootView;

  @NonNull
  public final InitialMenuItemsView menu;

  private ActivityContainerMenuviewInitialBinding(@NonNull InitialMenuItemsView rootView,
      @NonNull InitialMenuItemsView menu) {
    this.rootView = rootView;
    this.menu = menu;
  }

  @Override
  @NonNull
  public InitialMenuItemsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerMenuviewInitialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerMenuviewInitialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root parent's layout
    // params while the adding is decided below; a true attachToParent with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_container_menuview_initial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerMenuviewInitialBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root view itself is the menu view.
    InitialMenuItemsView menu = (InitialMenuItemsView) rootView;
    // The same object is passed twice, so rootView and menu are always identical.
    return new ActivityContainerMenuviewInitialBinding((InitialMenuItemsView) rootView, menu);
  }
}
