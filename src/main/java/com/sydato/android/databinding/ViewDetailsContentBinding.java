/*
 * Wraps an inflated details-content layout whose root is a LinearLayout, and exposes its optional
 * banner as a nested binding. Both inflate overloads inflate R.layout.view_details_content and
 * pass the root to bind. bind looks up the banner include and builds the binding once.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewDetailsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Null whenever bind found no view with R.id.banner under the root, so callers must check it
   * before use.
   */
  @Nullable
  public final ViewDetailsBannerBinding banner;

  private ViewDetailsContentBinding(@NonNull LinearLayout rootView,
      @Nullable ViewDetailsBannerBinding banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsContentBinding bind(@NonNull View rootView) {
    // The banner is optional in this layout, so a missing one is not an error.
    View bannerIncludeView = ViewBindings.findChildViewById(rootView, R.id.banner);
    ViewDetailsBannerBinding banner;
    if (bannerIncludeView != null) {
      banner = ViewDetailsBannerBinding.bind(bannerIncludeView);
    } else {
      banner = null;
    }

    // Throws ClassCastException if the root is not a LinearLayout, so bind only fits this layout's
    // root.
    return new ViewDetailsContentBinding((LinearLayout) rootView, banner);
  }

  @NonNull
  public static ViewDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater take layout params from the parent
    // without adding the view. The view is added below only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.view_details_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
