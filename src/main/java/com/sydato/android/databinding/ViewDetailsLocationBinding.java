/*
 * Wraps the view_details_location layout, whose root is a LocationView, and exposes two location
 * texts, two frames and a LocationViewCompat map. inflate builds the view tree against the
 * optional parent and hands it to bind. bind checks five ids in a fixed order and fails fast on
 * the first one that is absent. The binding keeps no other state and only holds the views it
 * found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.LocationView;
import com.sydato.android.mapview.LocationViewCompat;

public final class ViewDetailsLocationBinding implements ViewBinding {
  @NonNull
  private final LocationView rootView;

  @NonNull
  public final TextView detailsLocation;

  @NonNull
  public final TextView eventDetailsLocation;

  @NonNull
  public final FrameLayout googleLocationView;

  @NonNull
  public final LocationViewCompat locationMap;

  @NonNull
  public final FrameLayout mapFrame;

  private ViewDetailsLocationBinding(@NonNull LocationView rootView,
      @NonNull TextView detailsLocation, @NonNull TextView eventDetailsLocation,
      @NonNull FrameLayout googleLocationView, @NonNull LocationViewCompat locationMap,
      @NonNull FrameLayout mapFrame) {
    this.rootView = rootView;
    this.detailsLocation = detailsLocation;
    this.eventDetailsLocation = eventDetailsLocation;
    this.googleLocationView = googleLocationView;
    this.locationMap = locationMap;
    this.mapFrame = mapFrame;
  }

  @Override
  @NonNull
  public LocationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false but with a parent still lets the parent's layout params
    // apply. Adding the view by hand below keeps a single inflate path for both cases, and a null
    // parent with attachToParent true ends in NullPointerException.
    View root = inflater.inflate(R.layout.view_details_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsLocationBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // Each lookup stores its id first. For example, if detailsLocation and eventDetailsLocation
    // are found but googleLocationView is not, the break leaves id at R.id.googleLocationView and
    // the message names that resource.
    missingId: {
      id = R.id.detailsLocation;
      TextView detailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (detailsLocation == null) {
        break missingId;
      }

      id = R.id.eventDetailsLocation;
      TextView eventDetailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (eventDetailsLocation == null) {
        break missingId;
      }

      id = R.id.googleLocationView;
      FrameLayout googleLocationView = ViewBindings.findChildViewById(rootView, id);
      if (googleLocationView == null) {
        break missingId;
      }

      id = R.id.locationMap;
      // Assigning the found view to LocationViewCompat casts it. A view with this id of another
      // class therefore fails here with ClassCastException instead of yielding null.
      LocationViewCompat locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      id = R.id.mapFrame;
      FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      return new ViewDetailsLocationBinding((LocationView) rootView, detailsLocation,
          eventDetailsLocation, googleLocationView, locationMap, mapFrame);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, so
    // the exception says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
