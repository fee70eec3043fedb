/*
 * Wraps a layout whose root is itself the TourFullscreenMapView, so there are no children to look
 * up and bind only checks and casts the given view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.TourFullscreenMapView;

public final class ViewTourFullscreenMapBinding implements ViewBinding {
  @NonNull
  private final TourFullscreenMapView rootView;

  /**
   * Same object as rootView, because the layout's only view is its root; it is exposed again under
   * the mapView name.
   */
  @NonNull
  public final TourFullscreenMapView mapView;

  private ViewTourFullscreenMapBinding(@NonNull TourFullscreenMapView rootView,
      @NonNull TourFullscreenMapView mapView) {
    this.rootView = rootView;
    this.mapView = mapView;
  }

  @Override
  @NonNull
  public TourFullscreenMapView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourFullscreenMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTourFullscreenMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tour_fullscreen_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTourFullscreenMapBinding bind(@NonNull View rootView) {
    // Needed because nothing else here touches rootView: casting null succeeds in Java, so without
    // this check a binding holding two null fields would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    TourFullscreenMapView mapView = (TourFullscreenMapView) rootView;

    return new ViewTourFullscreenMapBinding((TourFullscreenMapView) rootView, mapView);
  }
}
