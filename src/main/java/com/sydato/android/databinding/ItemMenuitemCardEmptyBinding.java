/*
 * Wraps item_menuitem_card_empty, a FrameLayout root with no bound children. bind only checks and
 * casts the root, so inflate followed by bind never performs an ID lookup, and the holder exposes
 * nothing but getRoot.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/**
 * Viewbinding wrapper for item_menuitem_card_empty.
 */
public final class ItemMenuitemCardEmptyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemMenuitemCardEmptyBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuitemCardEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuitemCardEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_menuitem_card_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuitemCardEmptyBinding bind(@NonNull View rootView) {
    // With no child to look up, this null check is the only validation bind performs. A root that
    // is not a FrameLayout still fails at the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemMenuitemCardEmptyBinding((FrameLayout) rootView);
  }
}
