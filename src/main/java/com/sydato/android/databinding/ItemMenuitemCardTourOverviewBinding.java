/*
 * Binds the item_menuitem_card_tour_overview layout to typed fields, so callers reach its ten
 * child views without repeated lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind looks up every child by id and stops at the first one absent, throwing with
 * that id's resource name; otherwise it builds the binding through the private constructor. The
 * root must be a TourOverviewCardView, which getRoot returns already typed, and callers that hold
 * an inflated view can call bind directly.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.menuitem_card.TourOverviewCardView;
import com.sydato.android.app.activity.tour.TourOverviewMapView;

public final class ItemMenuitemCardTourOverviewBinding implements ViewBinding {
  /**
   * The same view passed to bind, cast to the custom card type, so getRoot callers need no cast of
   * their own.
   */
  @NonNull
  private final TourOverviewCardView rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView durationView;

  @NonNull
  public final LinearLayout highDetailView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout lowDetailView;

  @NonNull
  public final TourOverviewMapView mapView;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView titleView;

  private ItemMenuitemCardTourOverviewBinding(@NonNull TourOverviewCardView rootView,
      @NonNull AppCompatButton actionButton, @NonNull CardView cardView,
      @NonNull TextView durationView, @NonNull LinearLayout highDetailView,
      @NonNull ImageView iconView, @NonNull LinearLayout lowDetailView,
      @NonNull TourOverviewMapView mapView, @NonNull TextView subtext, @NonNull TextView title,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.cardView = cardView;
    this.durationView = durationView;
    this.highDetailView = highDetailView;
    this.iconView = iconView;
    this.lowDetailView = lowDetailView;
    this.mapView = mapView;
    this.subtext = subtext;
    this.title = title;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public TourOverviewCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuitemCardTourOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from any container until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuitemCardTourOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout's own root rather than parent, which is
    // what bind needs; parent is still passed so its layout params are applied to the root.
    View root = inflater.inflate(R.layout.item_menuitem_card_tour_overview, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuitemCardTourOverviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Any failed lookup breaks out of this labeled block, which skips the constructor call and
    // falls through to the error below; the method returns from inside only when all ten lookups
    // succeed.
    missingId: {
      id = R.id.actionButton;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.durationView;
      TextView durationView = ViewBindings.findChildViewById(rootView, id);
      if (durationView == null) {
        break missingId;
      }

      id = R.id.highDetailView;
      LinearLayout highDetailView = ViewBindings.findChildViewById(rootView, id);
      if (highDetailView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.lowDetailView;
      LinearLayout lowDetailView = ViewBindings.findChildViewById(rootView, id);
      if (lowDetailView == null) {
        break missingId;
      }

      id = R.id.mapView;
      TourOverviewMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a TourOverviewCardView, even after
      // every child was found.
      return new ItemMenuitemCardTourOverviewBinding((TourOverviewCardView) rootView, actionButton,
          cardView, durationView, highDetailView, iconView, lowDetailView, mapView, subtext, title,
          titleView);
    }
    // id still holds the value assigned just before the break, so if mapView were absent the
    // message names the mapView id, not titleView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
