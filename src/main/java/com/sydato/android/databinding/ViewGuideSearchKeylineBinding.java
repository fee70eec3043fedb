/*
 * Wraps the root of the search keyline layout, which must be a KeylineItemView. There are no child
 * lookups, so bind only checks the root for null and casts it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.search.KeylineItemView;

public final class ViewGuideSearchKeylineBinding implements ViewBinding {
  @NonNull
  private final KeylineItemView rootView;

  private ViewGuideSearchKeylineBinding(@NonNull KeylineItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public KeylineItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideSearchKeylineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideSearchKeylineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is created detached and is added to parent only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_guide_search_keyline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideSearchKeylineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new ViewGuideSearchKeylineBinding((KeylineItemView) rootView);
  }
}
