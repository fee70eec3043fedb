/*
 * Binds a layout whose root is a GuideSearchItemView with no required children, so the root itself
 * is the only exposed view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.search.GuideSearchItemView;

public final class ViewMyGuidesSearchItemBinding implements ViewBinding {
  @NonNull
  private final GuideSearchItemView rootView;

  /**
   * guide refers to the same object as rootView; both come from the one cast in bind.
   */
  @NonNull
  public final GuideSearchItemView guide;

  private ViewMyGuidesSearchItemBinding(@NonNull GuideSearchItemView rootView,
      @NonNull GuideSearchItemView guide) {
    this.rootView = rootView;
    this.guide = guide;
  }

  @Override
  @NonNull
  public GuideSearchItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMyGuidesSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMyGuidesSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_my_guides_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMyGuidesSearchItemBinding bind(@NonNull View rootView) {
    // This explicit null check takes the place of the child lookups other bindings use, so a null
    // root fails at once with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No ID lookup happens; a root of any other type throws ClassCastException here.
    GuideSearchItemView guide = (GuideSearchItemView) rootView;

    return new ViewMyGuidesSearchItemBinding((GuideSearchItemView) rootView, guide);
  }
}
