/*
 * Binds the attendance record search layout's four children: an empty-state container with its
 * text, a loading overlay and the result list. Inflate adds the layout's views into the caller's
 * parent and then binds that parent, so getRoot returns the parent rather than a separate layout
 * root. The child fields are looked up once in bind and never change.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ViewAttendanceRecordSearchBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout searchEmptyState;

  @NonNull
  public final TextView searchEmptyStateText;

  @NonNull
  public final ComponentProgressIndeterminateOverlay searchLoading;

  @NonNull
  public final GuidebookRecyclerView searchRecyclerView;

  private ViewAttendanceRecordSearchBinding(@NonNull View rootView,
      @NonNull FrameLayout searchEmptyState, @NonNull TextView searchEmptyStateText,
      @NonNull ComponentProgressIndeterminateOverlay searchLoading,
      @NonNull GuidebookRecyclerView searchRecyclerView) {
    this.rootView = rootView;
    this.searchEmptyState = searchEmptyState;
    this.searchEmptyStateText = searchEmptyStateText;
    this.searchLoading = searchLoading;
    this.searchRecyclerView = searchRecyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendanceRecordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is mandatory because the layout is inflated straight into it. A null parent is
    // rejected here with a NullPointerException naming parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the parent because it is non-null, so the children end
    // up inside parent, which is where bind then searches.
    inflater.inflate(R.layout.view_attendance_record_search, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAttendanceRecordSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Each lookup sets id before searching, so a miss exits with that id. A missing searchLoading
    // leaves R.id.searchLoading for the message even if searchRecyclerView is present.
    missingId: {
      id = R.id.searchEmptyState;
      FrameLayout searchEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyState == null) {
        break missingId;
      }

      id = R.id.searchEmptyStateText;
      TextView searchEmptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyStateText == null) {
        break missingId;
      }

      id = R.id.searchLoading;
      ComponentProgressIndeterminateOverlay searchLoading = ViewBindings.findChildViewById(rootView, id);
      if (searchLoading == null) {
        break missingId;
      }

      id = R.id.searchRecyclerView;
      GuidebookRecyclerView searchRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (searchRecyclerView == null) {
        break missingId;
      }

      // The root is stored as the plain View it came in as, with no type check on it.
      return new ViewAttendanceRecordSearchBinding((View) rootView, searchEmptyState,
          searchEmptyStateText, searchLoading, searchRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
