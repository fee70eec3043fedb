/*
 * Wraps the root view of the current-space search page layout, which must be a
 * CurrentSpaceGuideSearchPageView. The binding exposes no child views, so bind only checks the
 * root for null and casts it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.search.CurrentSpaceGuideSearchPageView;

public final class ViewGuideSearchCurrentSpacePageBinding implements ViewBinding {
  @NonNull
  private final CurrentSpaceGuideSearchPageView rootView;

  private ViewGuideSearchCurrentSpacePageBinding(
      @NonNull CurrentSpaceGuideSearchPageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CurrentSpaceGuideSearchPageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideSearchCurrentSpacePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideSearchCurrentSpacePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching happens below when attachToParent is
    // true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.view_guide_search_current_space_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideSearchCurrentSpacePageBinding bind(@NonNull View rootView) {
    // This explicit check is needed because @NonNull is not enforced at run time. With no child
    // lookups, it is the only guard before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewGuideSearchCurrentSpacePageBinding((CurrentSpaceGuideSearchPageView) rootView);
  }
}
