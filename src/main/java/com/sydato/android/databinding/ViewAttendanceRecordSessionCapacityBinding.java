/*
 * Wraps a layout whose root is an AttendanceRecordScanCapacityView, so getRoot returns that view
 * with its own type and the binding has no child fields. Inflation never attaches during inflate.
 * The root is added to the parent afterwards when asked and then handed to bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.session_verification.view.capacity.AttendanceRecordScanCapacityView;

public final class ViewAttendanceRecordSessionCapacityBinding implements ViewBinding {
  @NonNull
  private final AttendanceRecordScanCapacityView rootView;

  private ViewAttendanceRecordSessionCapacityBinding(
      @NonNull AttendanceRecordScanCapacityView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AttendanceRecordScanCapacityView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendanceRecordSessionCapacityBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendanceRecordSessionCapacityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build matching layout params even though attachToRoot is
    // false.
    View root = inflater.inflate(R.layout.view_attendance_record_session_capacity, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendanceRecordSessionCapacityBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if any other view type is passed.
    return new ViewAttendanceRecordSessionCapacityBinding((AttendanceRecordScanCapacityView) rootView);
  }
}
