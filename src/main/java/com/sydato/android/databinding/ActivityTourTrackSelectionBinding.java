/*
 * Binds the activity_tour_track_selection layout, a LinearLayout root containing a
 * GuidebookRecyclerView, and exposes that list as tourTrackRecyclerView. The inflate overloads
 * inflate without attaching, optionally add the result to parent and delegate to bind. bind
 * resolves the single child by id and throws if it is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ActivityTourTrackSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GuidebookRecyclerView tourTrackRecyclerView;

  private ActivityTourTrackSelectionBinding(@NonNull LinearLayout rootView,
      @NonNull GuidebookRecyclerView tourTrackRecyclerView) {
    this.rootView = rootView;
    this.tourTrackRecyclerView = tourTrackRecyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTourTrackSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTourTrackSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false sizes the root with parent's layout params but leaves
    // adding it to the branch below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_tour_track_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTourTrackSelectionBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id, so a missing view can be reported by name.
    int id;
    // With only one lookup, the labeled block just routes a null result to the exception below,
    // with id naming tourTrackRecyclerView.
    missingId: {
      id = R.id.tourTrackRecyclerView;
      GuidebookRecyclerView tourTrackRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tourTrackRecyclerView == null) {
        break missingId;
      }

      return new ActivityTourTrackSelectionBinding((LinearLayout) rootView, tourTrackRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
