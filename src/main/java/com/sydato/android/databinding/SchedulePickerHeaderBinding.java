/*
 * Wraps a layout whose root is itself a WeekDayHeaderView and looks up no child views. inflate
 * builds R.layout.schedule_picker_header and adds it to a parent only on request, then bind checks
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
import com.sydato.android.schedule.picker.ui.WeekDayHeaderView;

public final class SchedulePickerHeaderBinding implements ViewBinding {
  @NonNull
  private final WeekDayHeaderView rootView;

  private SchedulePickerHeaderBinding(@NonNull WeekDayHeaderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WeekDayHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static SchedulePickerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into LayoutParams until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SchedulePickerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_picker_header, parent, false);
    // A true attachToParent with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SchedulePickerHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view passed in is not a WeekDayHeaderView.
    return new SchedulePickerHeaderBinding((WeekDayHeaderView) rootView);
  }
}
