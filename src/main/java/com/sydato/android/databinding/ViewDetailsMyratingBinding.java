/*
 * Wraps view_details_myrating, a RelativeLayout holding a CurrentRatingTextView, an
 * AppCompatRatingBar named stars and a title TextView. Callers get the binding from inflate, or
 * from bind when the view already exists. bind looks up the three children in the order
 * currentRating, stars, title, and the constructor just stores them.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.CurrentRatingTextView;

public final class ViewDetailsMyratingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CurrentRatingTextView currentRating;

  @NonNull
  public final AppCompatRatingBar stars;

  @NonNull
  public final TextView title;

  private ViewDetailsMyratingBinding(@NonNull RelativeLayout rootView,
      @NonNull CurrentRatingTextView currentRating, @NonNull AppCompatRatingBar stars,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.currentRating = currentRating;
    this.stars = stars;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsMyratingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsMyratingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only with attachToParent false; otherwise addView on it throws.
    View root = inflater.inflate(R.layout.view_details_myrating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsMyratingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    // Take a layout that lacks only title: the first two lookups succeed, id ends as R.id.title,
    // and the exception names that id instead of returning a half-filled binding.
    missingId: {
      id = R.id.currentRating;
      CurrentRatingTextView currentRating = ViewBindings.findChildViewById(rootView, id);
      if (currentRating == null) {
        break missingId;
      }

      id = R.id.stars;
      AppCompatRatingBar stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast, while the three children are the views
      // found by id beneath it.
      return new ViewDetailsMyratingBinding((RelativeLayout) rootView, currentRating, stars, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
