/*
 * Wraps the views of the activity_home layout in one object, so callers reach them as typed fields
 * instead of looking them up by id. inflate builds the view tree from that layout and passes its
 * root to bind. bind finds each required child, casts it, and then either returns a fully filled
 * binding or throws naming the first view it could not find. The binding only holds references to
 * the views, which still belong to their tree.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.HomeStackViewPager;
import com.sydato.android.spaces.view.OuterSpaceView;
import com.sydato.android.view.HomeBottomNavigationView;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final HomeBottomNavigationView bottomNavigation;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout homeActivity;

  @NonNull
  public final FrameLayout homeCoordinatorLayout;

  @NonNull
  public final HomeStackViewPager homeViewPager;

  @NonNull
  public final OuterSpaceView navigationView;

  private ActivityHomeBinding(@NonNull FrameLayout rootView,
      @NonNull HomeBottomNavigationView bottomNavigation, @NonNull DrawerLayout drawerLayout,
      @NonNull FrameLayout homeActivity, @NonNull FrameLayout homeCoordinatorLayout,
      @NonNull HomeStackViewPager homeViewPager, @NonNull OuterSpaceView navigationView) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.drawerLayout = drawerLayout;
    this.homeActivity = homeActivity;
    this.homeCoordinatorLayout = homeCoordinatorLayout;
    this.homeViewPager = homeViewPager;
    this.navigationView = navigationView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params from a
    // parent and is not attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and then adds the root by hand below, while parent still
    // supplies layout params. Passing true for attachToParent needs a non-null parent, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before its lookup. When a lookup returns null and the break leaves
    // the block, id still names the missing view, so the first missing view in this order is the
    // one reported.
    missingId: {
      id = R.id.bottomNavigation;
      HomeBottomNavigationView bottomNavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerLayout == null) {
        break missingId;
      }

      // There is no lookup here: the field is the root view itself, cast to FrameLayout. A root of
      // another type throws ClassCastException instead of the missing-view error.
      FrameLayout homeActivity = (FrameLayout) rootView;

      id = R.id.homeCoordinatorLayout;
      FrameLayout homeCoordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (homeCoordinatorLayout == null) {
        break missingId;
      }

      id = R.id.homeViewPager;
      HomeStackViewPager homeViewPager = ViewBindings.findChildViewById(rootView, id);
      if (homeViewPager == null) {
        break missingId;
      }

      id = R.id.navigationView;
      OuterSpaceView navigationView = ViewBindings.findChildViewById(rootView, id);
      if (navigationView == null) {
        break missingId;
      }

      return new ActivityHomeBinding((FrameLayout) rootView, bottomNavigation, drawerLayout,
          homeActivity, homeCoordinatorLayout, homeViewPager, navigationView);
    }
    // This is reached only through a break. getResourceName turns the numeric id into its full
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
