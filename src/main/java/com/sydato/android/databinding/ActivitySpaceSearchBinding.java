/*
 * Inflates or binds the activity_space_search layout and hands out typed references to its app
 * bar, search container, search text field, empty-state scroll view and toolbar, under a
 * FrameLayout root. The one-argument inflate delegates to the three-argument form, which inflates
 * detached, attaches on request and then calls bind. bind resolves each required child by id in a
 * fixed order and stops at the first one that is absent, so a returned binding always has every
 * field set.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.searchcontainer.SearchContainer;
import com.sydato.android.home.view.HomeWindowInsetsAppBarLayout;
import com.sydato.android.spaces.view.ComponentTextFieldBoxSearchView;

public final class ActivitySpaceSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeWindowInsetsAppBarLayout searchAppBar;

  @NonNull
  public final SearchContainer searchContainer;

  @NonNull
  public final ComponentTextFieldBoxSearchView searchTextField;

  @NonNull
  public final NestedScrollView spaceSearchEmptyState;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private so that instances only come from bind, after every view has been found.
   */
  private ActivitySpaceSearchBinding(@NonNull FrameLayout rootView,
      @NonNull HomeWindowInsetsAppBarLayout searchAppBar,
      @NonNull SearchContainer searchContainer,
      @NonNull ComponentTextFieldBoxSearchView searchTextField,
      @NonNull NestedScrollView spaceSearchEmptyState, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.searchAppBar = searchAppBar;
    this.searchContainer = searchContainer;
    this.searchTextField = searchTextField;
    this.spaceSearchEmptyState = spaceSearchEmptyState;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpaceSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so parent only supplies the root's layout params;
    // attaching happens explicitly below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_space_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceSearchBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Each lookup stores its id before searching, and a null result breaks out of the labeled
    // block with id still naming the missing view. For example, a layout lacking searchTextField
    // exits after the third lookup, and the message names that id. Only a complete set reaches the
    // return.
    missingId: {
      id = R.id.searchAppBar;
      HomeWindowInsetsAppBarLayout searchAppBar = ViewBindings.findChildViewById(rootView, id);
      if (searchAppBar == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      SearchContainer searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.searchTextField;
      ComponentTextFieldBoxSearchView searchTextField = ViewBindings.findChildViewById(rootView, id);
      if (searchTextField == null) {
        break missingId;
      }

      id = R.id.spaceSearchEmptyState;
      NestedScrollView spaceSearchEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (spaceSearchEmptyState == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a FrameLayout.
      return new ActivitySpaceSearchBinding((FrameLayout) rootView, searchAppBar, searchContainer,
          searchTextField, spaceSearchEmptyState, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
