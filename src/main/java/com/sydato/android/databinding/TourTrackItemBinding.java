/*
 * Wraps a tour track item whose root is a TourTrackItemView and exposes its description text,
 * rounded image and title text as final fields. Both inflate overloads inflate
 * R.layout.tour_track_item and pass the root to bind. bind looks up each child by id and builds
 * the binding only when all three are found. Otherwise it throws NullPointerException naming the
 * missing id, and the private constructor means bind is the only way to get an instance.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.TourTrackItemView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class TourTrackItemBinding implements ViewBinding {
  @NonNull
  private final TourTrackItemView rootView;

  @NonNull
  public final TextView tourTrackDescription;

  @NonNull
  public final RoundedImageView tourTrackImage;

  @NonNull
  public final TextView tourTrackTitle;

  private TourTrackItemBinding(@NonNull TourTrackItemView rootView,
      @NonNull TextView tourTrackDescription, @NonNull RoundedImageView tourTrackImage,
      @NonNull TextView tourTrackTitle) {
    this.rootView = rootView;
    this.tourTrackDescription = tourTrackDescription;
    this.tourTrackImage = tourTrackImage;
    this.tourTrackTitle = tourTrackTitle;
  }

  @Override
  @NonNull
  public TourTrackItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static TourTrackItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a detached view that gets no layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TourTrackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout root itself and not parent;
    // a given parent only supplies layout params, and attaching happens through addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.tour_track_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TourTrackItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // ViewBindings.findChildViewById searches only below rootView, so the root is never matched by
    // these ids; the lookups run description, image, then title, and when several are missing only
    // the first of them is reported.
    missingId: {
      id = R.id.tourTrackDescription;
      TextView tourTrackDescription = ViewBindings.findChildViewById(rootView, id);
      if (tourTrackDescription == null) {
        break missingId;
      }

      id = R.id.tourTrackImage;
      RoundedImageView tourTrackImage = ViewBindings.findChildViewById(rootView, id);
      if (tourTrackImage == null) {
        break missingId;
      }

      id = R.id.tourTrackTitle;
      TextView tourTrackTitle = ViewBindings.findChildViewById(rootView, id);
      if (tourTrackTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a TourTrackItemView, so bind
      // only accepts roots of that type.
      return new TourTrackItemBinding((TourTrackItemView) rootView, tourTrackDescription, tourTrackImage, tourTrackTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
