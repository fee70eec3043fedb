/*
 * Holds typed references to the category list layout: a GuidebookRecyclerView, a
 * HomeSwipeRefreshLayout, a Toolbar and the FrameLayout root, which is exposed twice, through
 * getRoot() and as categoryListRootView. The inflate overloads inflate the layout and hand its
 * root to bind. bind resolves three children by ID, stops at the first one not found and throws
 * with its resource name. A binding is only built when all three are present, so every field can
 * be used without null checks.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.home.feed.view.HomeSwipeRefreshLayout;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ActivityCategoryListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GuidebookRecyclerView categoryListRecyclerView;

  /**
   * Same object as rootView, exposed under this name.
   */
  @NonNull
  public final FrameLayout categoryListRootView;

  @NonNull
  public final HomeSwipeRefreshLayout categoryListSwipeRefreshLayout;

  @NonNull
  public final Toolbar categoryListToolbar;

  private ActivityCategoryListBinding(@NonNull FrameLayout rootView,
      @NonNull GuidebookRecyclerView categoryListRecyclerView,
      @NonNull FrameLayout categoryListRootView,
      @NonNull HomeSwipeRefreshLayout categoryListSwipeRefreshLayout,
      @NonNull Toolbar categoryListToolbar) {
    this.rootView = rootView;
    this.categoryListRecyclerView = categoryListRecyclerView;
    this.categoryListRootView = categoryListRootView;
    this.categoryListSwipeRefreshLayout = categoryListSwipeRefreshLayout;
    this.categoryListToolbar = categoryListToolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCategoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_category_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCategoryListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run recycler, swipe layout, toolbar; on a miss control leaves the block with id
    // still set to the missing ID.
    missingId: {
      id = R.id.categoryListRecyclerView;
      GuidebookRecyclerView categoryListRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoryListRecyclerView == null) {
        break missingId;
      }

      // No lookup here: the root itself fills this field, and the cast throws ClassCastException
      // before the later lookups if the root is not a FrameLayout.
      FrameLayout categoryListRootView = (FrameLayout) rootView;

      id = R.id.categoryListSwipeRefreshLayout;
      HomeSwipeRefreshLayout categoryListSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (categoryListSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.categoryListToolbar;
      Toolbar categoryListToolbar = ViewBindings.findChildViewById(rootView, id);
      if (categoryListToolbar == null) {
        break missingId;
      }

      return new ActivityCategoryListBinding((FrameLayout) rootView, categoryListRecyclerView,
          categoryListRootView, categoryListSwipeRefreshLayout, categoryListToolbar);
    }
    // Reached only from a break, so id is one of the three child IDs and never the root's.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
