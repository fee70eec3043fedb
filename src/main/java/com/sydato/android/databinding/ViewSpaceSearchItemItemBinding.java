/*
 * Wraps a subspace entry whose layout is a single SubspaceItemView, exposing just that root with
 * no child lookups. Inflation hands the built view to bind, which rejects null and casts.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.spaces.search.SubspaceItemView;

public final class ViewSpaceSearchItemItemBinding implements ViewBinding {
  @NonNull
  private final SubspaceItemView rootView;

  private ViewSpaceSearchItemItemBinding(@NonNull SubspaceItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SubspaceItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpaceSearchItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpaceSearchItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the SubspaceItemView itself, not the parent, reaches bind;
    // addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_space_search_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpaceSearchItemItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException.
    return new ViewSpaceSearchItemItemBinding((SubspaceItemView) rootView);
  }
}
