/*
 * Binds the attendance record screen, whose FrameLayout root holds a toolbar inside its own
 * container, a search view, an attendance record search view and the record view itself. bind
 * assigns the root itself to activityAttendanceRecord instead of searching for it, so that field
 * and getRoot return the same FrameLayout. inflate creates the tree and delegates to bind. bind
 * resolves the five children in order and throws on the first one missing, so a returned binding
 * has all fields set.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.session_verification.view.AttendanceRecordSearchView;
import com.sydato.android.session_verification.view.AttendanceRecordView;
import com.sydato.ui.component.search.ComponentSearchView;

public final class ActivityAttendanceRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activityAttendanceRecord;

  @NonNull
  public final AttendanceRecordSearchView attendanceRecordSearchView;

  @NonNull
  public final AttendanceRecordView attendanceRecordView;

  @NonNull
  public final ComponentSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  private ActivityAttendanceRecordBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activityAttendanceRecord,
      @NonNull AttendanceRecordSearchView attendanceRecordSearchView,
      @NonNull AttendanceRecordView attendanceRecordView, @NonNull ComponentSearchView searchView,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.activityAttendanceRecord = activityAttendanceRecord;
    this.attendanceRecordSearchView = attendanceRecordSearchView;
    this.attendanceRecordView = attendanceRecordView;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params. Attaching is a separate step, so bind receives
    // the root the same way either way, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_attendance_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceRecordBinding bind(@NonNull View rootView) {
    // Casting the root first means a root that is not a FrameLayout throws ClassCastException
    // before any child lookup. The cast result becomes activityAttendanceRecord, the same object
    // as rootView.
    FrameLayout activityAttendanceRecord = (FrameLayout) rootView;
    int id;
    missingId: {
      // Setting id before each findChildViewById call is what lets the error path report which
      // child was absent. If searchView and toolbar are both missing, the message names searchView
      // because it is checked first.
      id = R.id.attendanceRecordSearchView;
      AttendanceRecordSearchView attendanceRecordSearchView = ViewBindings.findChildViewById(rootView, id);
      if (attendanceRecordSearchView == null) {
        break missingId;
      }

      id = R.id.attendanceRecordView;
      AttendanceRecordView attendanceRecordView = ViewBindings.findChildViewById(rootView, id);
      if (attendanceRecordView == null) {
        break missingId;
      }

      id = R.id.searchView;
      ComponentSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      return new ActivityAttendanceRecordBinding((FrameLayout) rootView, activityAttendanceRecord,
          attendanceRecordSearchView, attendanceRecordView, searchView, toolbar, toolbarContainer);
    }
    // Reached only through break missingId, so id is always the last id assigned, which is the one
    // whose lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
