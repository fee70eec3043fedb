/*
 * Wraps the tour progress indicator layout, whose root is a TourProgressIndicatorView, and holds
 * references to its background circle image, icon image and progress bar. Inflation always goes
 * through bind. bind resolves the three views in order and throws for the first missing ID before
 * any binding is built.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.TourProgressIndicatorView;

public final class ViewTourProgressIndicatorBinding implements ViewBinding {
  @NonNull
  private final TourProgressIndicatorView rootView;

  @NonNull
  public final ImageView backgroundCircle;

  @NonNull
  public final ImageView progressIcon;

  @NonNull
  public final ProgressBar progressRing;

  private ViewTourProgressIndicatorBinding(@NonNull TourProgressIndicatorView rootView,
      @NonNull ImageView backgroundCircle, @NonNull ImageView progressIcon,
      @NonNull ProgressBar progressRing) {
    this.rootView = rootView;
    this.backgroundCircle = backgroundCircle;
    this.progressIcon = progressIcon;
    this.progressRing = progressRing;
  }

  @Override
  @NonNull
  public TourProgressIndicatorView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTourProgressIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so layout params come from parent while the returned root
    // stays the layout's own view. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tour_progress_indicator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTourProgressIndicatorBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so a break leaves it at the ID of the first missing view.
    // For example, it holds R.id.progressIcon when backgroundCircle is found but progressIcon is
    // not.
    missingId: {
      id = R.id.backgroundCircle;
      ImageView backgroundCircle = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCircle == null) {
        break missingId;
      }

      id = R.id.progressIcon;
      ImageView progressIcon = ViewBindings.findChildViewById(rootView, id);
      if (progressIcon == null) {
        break missingId;
      }

      id = R.id.progressRing;
      ProgressBar progressRing = ViewBindings.findChildViewById(rootView, id);
      if (progressRing == null) {
        break missingId;
      }

      // The cast requires the root to be a TourProgressIndicatorView; otherwise it throws
      // ClassCastException.
      return new ViewTourProgressIndicatorBinding((TourProgressIndicatorView) rootView,
          backgroundCircle, progressIcon, progressRing);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
