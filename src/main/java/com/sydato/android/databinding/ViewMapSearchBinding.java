/*
 * Holds a layout whose root is itself a MapSearchView with no child views looked up, so the holder
 * exposes only that root; inflate builds the view and bind checks and casts it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.view.MapSearchView;

public final class ViewMapSearchBinding implements ViewBinding {
  @NonNull
  private final MapSearchView rootView;

  private ViewMapSearchBinding(@NonNull final MapSearchView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MapSearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_map_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapSearchBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what upholds the non-null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    return new ViewMapSearchBinding((MapSearchView) rootView);
  }
}
