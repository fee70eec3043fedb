/*
 * Gives typed access to the explore screen's parts: alert view, app bar, collapsing header,
 * swipe-refresh layout, loading overlay and recycler view. Its layout is inflated straight into a
 * caller-given parent, and that parent then becomes the binding's root, so there is no inflate
 * form without a parent and no attachToParent flag. bind finds all six children under the root by
 * ID and throws naming the first one absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feature.alert.NotificationAlertView;
import com.sydato.android.home.feed.view.HomeSwipeRefreshLayout;
import com.sydato.android.home.view.ExploreRecyclerView;
import com.sydato.android.home.view.HomeAppBarLayout;
import com.sydato.android.home.view.HomeCollapsingToolbar;
import com.sydato.android.home.view.HomeLoadingView;

public final class ViewHomeExploreBinding implements ViewBinding {
  /**
   * Typed as plain View because it is the caller's parent rather than a view from the layout; bind
   * does no cast.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NotificationAlertView exploreAlertView;

  @NonNull
  public final HomeAppBarLayout exploreAppBar;

  @NonNull
  public final HomeSwipeRefreshLayout exploreSwipeRefreshLayout;

  @NonNull
  public final HomeCollapsingToolbar header;

  @NonNull
  public final HomeLoadingView loadingOverlay;

  @NonNull
  public final ExploreRecyclerView recyclerView;

  private ViewHomeExploreBinding(@NonNull View rootView,
      @NonNull NotificationAlertView exploreAlertView, @NonNull HomeAppBarLayout exploreAppBar,
      @NonNull HomeSwipeRefreshLayout exploreSwipeRefreshLayout,
      @NonNull HomeCollapsingToolbar header, @NonNull HomeLoadingView loadingOverlay,
      @NonNull ExploreRecyclerView recyclerView) {
    this.rootView = rootView;
    this.exploreAlertView = exploreAlertView;
    this.exploreAppBar = exploreAppBar;
    this.exploreSwipeRefreshLayout = exploreSwipeRefreshLayout;
    this.header = header;
    this.loadingOverlay = loadingOverlay;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeExploreBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not checked at run time, so a null parent is rejected here with a clear message
    // before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the layout's views to parent, so the lookups in bind are
    // made on parent itself and cover all of its children, not only those this layout added.
    inflater.inflate(R.layout.view_home_explore, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewHomeExploreBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups follow the order alert view, app bar, swipe-refresh layout, header, loading overlay,
    // recycler view; if header and recyclerView are both absent, header is named.
    missingId: {
      id = R.id.exploreAlertView;
      NotificationAlertView exploreAlertView = ViewBindings.findChildViewById(rootView, id);
      if (exploreAlertView == null) {
        break missingId;
      }

      id = R.id.exploreAppBar;
      HomeAppBarLayout exploreAppBar = ViewBindings.findChildViewById(rootView, id);
      if (exploreAppBar == null) {
        break missingId;
      }

      id = R.id.exploreSwipeRefreshLayout;
      HomeSwipeRefreshLayout exploreSwipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (exploreSwipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.header;
      HomeCollapsingToolbar header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      HomeLoadingView loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ExploreRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewHomeExploreBinding(rootView, exploreAlertView, exploreAppBar,
          exploreSwipeRefreshLayout, header, loadingOverlay, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
