/*
 * Wraps a layout whose root is a MonthPageView and which exposes no child views. inflate builds
 * R.layout.schedule_view_picker_month and adds it to a parent only on request, then bind checks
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
import com.sydato.android.schedule.picker.ui.month.MonthPageView;

public final class ScheduleViewPickerMonthBinding implements ViewBinding {
  @NonNull
  private final MonthPageView rootView;

  private ScheduleViewPickerMonthBinding(@NonNull MonthPageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MonthPageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleViewPickerMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no LayoutParams from its layout attributes until a caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleViewPickerMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_view_picker_month, parent, false);
    // A true attachToParent with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleViewPickerMonthBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a MonthPageView.
    return new ScheduleViewPickerMonthBinding((MonthPageView) rootView);
  }
}
