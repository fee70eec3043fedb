/*
 * Wraps the explore page, whose layout root is itself a HomeExploreView with no child references
 * kept. bind casts the given view, and both fields end up as that same object.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.view.HomeExploreView;

public final class ViewHomeExplorePageBinding implements ViewBinding {
  @NonNull
  private final HomeExploreView rootView;

  /**
   * Same object as rootView, so getRoot and this field are interchangeable.
   */
  @NonNull
  public final HomeExploreView coordinatorLayout;

  private ViewHomeExplorePageBinding(@NonNull HomeExploreView rootView,
      @NonNull HomeExploreView coordinatorLayout) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
  }

  @Override
  @NonNull
  public HomeExploreView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeExplorePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeExplorePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_explore_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeExplorePageBinding bind(@NonNull View rootView) {
    // The annotation is not enforced at run time, so a null view fails here with a named message;
    // a view of another type fails on the cast below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    HomeExploreView coordinatorLayout = (HomeExploreView) rootView;

    return new ViewHomeExplorePageBinding((HomeExploreView) rootView, coordinatorLayout);
  }
}
