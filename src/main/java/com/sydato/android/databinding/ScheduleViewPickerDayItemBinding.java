/*
 * Wraps a layout whose root is a DayView and which exposes no child views. inflate builds
 * R.layout.schedule_view_picker_day_item and adds it to parent only on request, then bind checks
 * the root for null and casts it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.schedule.picker.ui.DayView;

public final class ScheduleViewPickerDayItemBinding implements ViewBinding {
  @NonNull
  private final DayView rootView;

  private ScheduleViewPickerDayItemBinding(@NonNull DayView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DayView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleViewPickerDayItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleViewPickerDayItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build LayoutParams for that parent without
    // attaching; attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_view_picker_day_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleViewPickerDayItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a DayView.
    return new ScheduleViewPickerDayItemBinding((DayView) rootView);
  }
}
