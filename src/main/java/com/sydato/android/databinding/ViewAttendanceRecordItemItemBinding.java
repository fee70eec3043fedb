/*
 * Wraps a layout whose root is itself an AttendanceRecordItemView, so the binding exposes no
 * children and getRoot returns that view with its own type. Both inflate overloads inflate without
 * attaching, optionally add the root to the parent, and then pass it to bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.session_verification.view.AttendanceRecordItemView;

public final class ViewAttendanceRecordItemItemBinding implements ViewBinding {
  @NonNull
  private final AttendanceRecordItemView rootView;

  private ViewAttendanceRecordItemItemBinding(@NonNull AttendanceRecordItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AttendanceRecordItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendanceRecordItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendanceRecordItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_attendance_record_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendanceRecordItemItemBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException naming rootView instead of going through
    // the cast into the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not an AttendanceRecordItemView, for example when a
    // view from a different layout is passed in.
    return new ViewAttendanceRecordItemItemBinding((AttendanceRecordItemView) rootView);
  }
}
