/*
 * Inflates or wraps the tour navigation layout, a TourNavigationView root containing a
 * DisableableViewPager, and exposes that pager. bind makes one lookup, and a missing pager stops
 * construction with an exception naming its id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.TourNavigationView;
import com.sydato.android.view.DisableableViewPager;

public final class ViewTourNavigationBinding implements ViewBinding {
  @NonNull
  private final TourNavigationView rootView;

  /**
   * Kept as the concrete DisableableViewPager type, so that class's own API is reachable through
   * the field without a cast.
   */
  @NonNull
  public final DisableableViewPager viewPager;

  private ViewTourNavigationBinding(@NonNull TourNavigationView rootView,
      @NonNull DisableableViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public TourNavigationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTourNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false; addView below attaches only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tour_navigation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTourNavigationBinding bind(@NonNull View rootView) {
    // Set before the lookup so the code after the block can name the id that was not found.
    int id;
    missingId: {
      id = R.id.viewPager;
      DisableableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Assumes the layout's root is a TourNavigationView; any other root raises
      // ClassCastException.
      return new ViewTourNavigationBinding((TourNavigationView) rootView, viewPager);
    }
    // Turns the numeric id into its resource name so the exception message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
