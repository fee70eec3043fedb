/*
 * Binds the view_attendance_record layout, which is inflated directly into a parent the caller
 * supplies, to its empty-state group, footer with the manual-verify button, loading overlay,
 * recycler view and swipe-refresh container. inflate requires the parent, adds the layout's
 * content to it and binds against the parent, so the parent becomes the binding's root. bind
 * checks eight child IDs in a fixed order and returns only when all eight are present; otherwise
 * it throws a NullPointerException naming the first one it cannot find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.session_verification.view.capacity.AttendanceRecordScanCapacityView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SpaceAwareEmptyState;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ViewAttendanceRecordBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  @NonNull
  public final AttendanceRecordScanCapacityView emptyStateCapacityView;

  @NonNull
  public final LinearLayout emptyStateContainer;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final ComponentButton manuallyVerifyUser;

  @NonNull
  public final GuidebookRecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ViewAttendanceRecordBinding(@NonNull View rootView,
      @NonNull SpaceAwareEmptyState emptyState,
      @NonNull AttendanceRecordScanCapacityView emptyStateCapacityView,
      @NonNull LinearLayout emptyStateContainer, @NonNull LinearLayout footer,
      @NonNull ComponentProgressIndeterminateOverlay loading,
      @NonNull ComponentButton manuallyVerifyUser, @NonNull GuidebookRecyclerView recyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.emptyStateCapacityView = emptyStateCapacityView;
    this.emptyStateContainer = emptyStateContainer;
    this.footer = footer;
    this.loading = loading;
    this.manuallyVerifyUser = manuallyVerifyUser;
    this.recyclerView = recyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the parameter name, because the parent is the only root this binding can
    // hold.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the result to it, so the lookups
    // then run on parent.
    inflater.inflate(R.layout.view_attendance_record, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAttendanceRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // IDs are tried in field order: if the layout has every view except footer and loading, the
      // error names footer because it is checked first.
      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.emptyStateCapacityView;
      AttendanceRecordScanCapacityView emptyStateCapacityView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateCapacityView == null) {
        break missingId;
      }

      id = R.id.emptyStateContainer;
      LinearLayout emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.manuallyVerifyUser;
      ComponentButton manuallyVerifyUser = ViewBindings.findChildViewById(rootView, id);
      if (manuallyVerifyUser == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Like the others, this is a child looked up by ID under the root, not the root itself.
      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // rootView is stored uncast, so the view passed to bind may be any View that contains these
      // children.
      return new ViewAttendanceRecordBinding(rootView, emptyState, emptyStateCapacityView,
          emptyStateContainer, footer, loading, manuallyVerifyUser, recyclerView,
          swipeRefreshLayout);
    }
    // id holds the ID of whichever check broke out of the block, and its resource name goes into
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
