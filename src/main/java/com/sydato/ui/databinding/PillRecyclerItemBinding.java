/*
 * Wraps the pill_recycler_item layout, whose root is a PillItemView and which exposes no child
 * views. inflate optionally attaches it to a parent and then hands it to bind, which checks for
 * null and casts.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.ui.R;
import com.sydato.ui.component.filter.PillItemView;

public final class PillRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final PillItemView rootView;

  private PillRecyclerItemBinding(@NonNull PillItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PillItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static PillRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PillRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params here. The addView below runs when attachToParent is
    // true and needs a non-null parent.
    View root = inflater.inflate(R.layout.pill_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PillRecyclerItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PillRecyclerItemBinding((PillItemView) rootView);
  }
}
