/*
 * Wraps the find-guides page, whose layout root is itself a HomeSearchView and has no child views
 * to look up. bind casts the given view once for the root and once for globalSearchView, so both
 * refer to the same object.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.search.HomeSearchView;

public final class ViewHomeFindGuidesPageBinding implements ViewBinding {
  @NonNull
  private final HomeSearchView rootView;

  @NonNull
  public final HomeSearchView globalSearchView;

  private ViewHomeFindGuidesPageBinding(@NonNull HomeSearchView rootView,
      @NonNull HomeSearchView globalSearchView) {
    this.rootView = rootView;
    this.globalSearchView = globalSearchView;
  }

  @Override
  @NonNull
  public HomeSearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeFindGuidesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeFindGuidesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is manual below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_home_find_guides_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeFindGuidesPageBinding bind(@NonNull View rootView) {
    // A null view fails here with a named message; any view that is not a HomeSearchView fails on
    // the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HomeSearchView globalSearchView = (HomeSearchView) rootView;

    return new ViewHomeFindGuidesPageBinding((HomeSearchView) rootView, globalSearchView);
  }
}
