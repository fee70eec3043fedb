/*
 * Inflates or wraps the tour overview layout and holds final, typed references to its root
 * container and eleven required descendant views. Both inflate overloads end in bind. bind looks
 * up each view by resource ID and calls the private constructor only after all of them are found,
 * so a binding never holds a null view. The fields are set once and never reassigned, so a binding
 * stays tied to the view tree it was built from, and a new tree needs a new inflate or bind call.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.TourDescriptionView;
import com.sydato.android.app.activity.tour.TourOverviewContainerView;
import com.sydato.android.app.activity.tour.TourOverviewMapView;
import com.sydato.android.app.activity.tour.TourOverviewStopsView;

public final class ViewTourOverviewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the container type that the cast
   * in bind checked.
   */
  @NonNull
  private final TourOverviewContainerView rootView;

  @NonNull
  public final RelativeLayout actionButton;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final TextView beginTourLabel;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TourDescriptionView description;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final TourOverviewMapView mapView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TourOverviewStopsView stopList;

  /**
   * Written with the full AppCompat name; it is the same Toolbar type imported above and used by
   * the constructor and bind.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final TextView tourDuration;

  private ViewTourOverviewBinding(@NonNull TourOverviewContainerView rootView,
      @NonNull RelativeLayout actionButton, @NonNull ImageView actionIcon,
      @NonNull TextView beginTourLabel, @NonNull ImageView coverImage,
      @NonNull TourDescriptionView description, @NonNull LinearLayout listContainer,
      @NonNull TourOverviewMapView mapView, @NonNull TextView name,
      @NonNull TourOverviewStopsView stopList, @NonNull Toolbar toolbar,
      @NonNull TextView tourDuration) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.actionIcon = actionIcon;
    this.beginTourLabel = beginTourLabel;
    this.coverImage = coverImage;
    this.description = description;
    this.listContainer = listContainer;
    this.mapView = mapView;
    this.name = name;
    this.stopList = stopList;
    this.toolbar = toolbar;
    this.tourDuration = tourDuration;
  }

  @Override
  @NonNull
  public TourOverviewContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root is detached and the caller must add it to a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTourOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while still returning the layout's own root rather than parent. Attaching is done explicitly
    // below. With attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_tour_overview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built from the inflated root, not from parent, even when the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static ViewTourOverviewBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block collects views in a fixed order. A null lookup breaks out with id still
    // holding the ID that failed, so the exception below names exactly that view. If several views
    // are missing, the first in this order is reported. For example, with actionButton present and
    // actionIcon absent, id is R.id.actionIcon when the break runs.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches the descendants of rootView, so views nested inside
      // intermediate layouts are still found.
      RelativeLayout actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.actionIcon;
      ImageView actionIcon = ViewBindings.findChildViewById(rootView, id);
      if (actionIcon == null) {
        break missingId;
      }

      id = R.id.beginTourLabel;
      TextView beginTourLabel = ViewBindings.findChildViewById(rootView, id);
      if (beginTourLabel == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.description;
      TourDescriptionView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.mapView;
      TourOverviewMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.stopList;
      TourOverviewStopsView stopList = ViewBindings.findChildViewById(rootView, id);
      if (stopList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tourDuration;
      TextView tourDuration = ViewBindings.findChildViewById(rootView, id);
      if (tourDuration == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast throws ClassCastException if
      // rootView is not a TourOverviewContainerView.
      return new ViewTourOverviewBinding((TourOverviewContainerView) rootView, actionButton,
          actionIcon, beginTourLabel, coverImage, description, listContainer, mapView, name,
          stopList, toolbar, tourDuration);
    }
    // Turns the numeric id into its full resource name so the exception message names the missing
    // view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
