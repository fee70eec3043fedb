/*
 * Wraps the view_search_spaces_page layout, whose root is a SpaceSearchPageView, and gives callers
 * that root with its concrete type. The inflate overloads inflate the layout, optionally attach
 * it, and then hand it to bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.search.SpaceSearchPageView;

public final class ViewSearchSpacesPageBinding implements ViewBinding {
  @NonNull
  private final SpaceSearchPageView rootView;

  private ViewSearchSpacesPageBinding(@NonNull SpaceSearchPageView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public SpaceSearchPageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchSpacesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchSpacesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only shapes the layout params. Attaching is left to the
    // explicit addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_spaces_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchSpacesPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // There are no child lookups here; the only failure after the null check is a
    // ClassCastException when the root is of another type.
    return new ViewSearchSpacesPageBinding((SpaceSearchPageView) rootView);
  }
}
