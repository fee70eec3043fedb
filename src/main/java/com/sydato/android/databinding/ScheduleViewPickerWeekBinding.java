/*
 * Wraps a layout whose root view is a WeekPageView and keeps no child references. inflate and bind
 * differ only in whether the view is created here, and getRoot returns that page view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.schedule.picker.ui.week.WeekPageView;

public final class ScheduleViewPickerWeekBinding implements ViewBinding {
  @NonNull
  private final WeekPageView rootView;

  private ScheduleViewPickerWeekBinding(@NonNull WeekPageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public WeekPageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleViewPickerWeekBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleViewPickerWeekBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the page view itself rather than parent; attaching, when
    // asked, is done on the next lines.
    View root = inflater.inflate(R.layout.schedule_view_picker_week, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleViewPickerWeekBinding bind(@NonNull View rootView) {
    // A cast of null would pass silently, so this check is what makes a null rootView fail at
    // once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a WeekPageView throws ClassCastException.
    return new ScheduleViewPickerWeekBinding((WeekPageView) rootView);
  }
}
