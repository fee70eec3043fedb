/*
 * Gives typed access to the schedule picker's seven child views under one root. inflate adds the
 * layout's views directly into the caller's parent and then binds that parent, so the picker's
 * views share the caller's container rather than sitting in a subtree of their own. bind looks
 * each child up in a fixed order and builds the binding only when every one is found. Otherwise it
 * throws with the resource name of the first missing child.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.sydato.android.R;
import com.sydato.android.schedule.picker.ui.PickerGradientView;
import com.sydato.android.schedule.picker.ui.PickerHeaderView;
import com.sydato.android.schedule.picker.ui.day.SingleDayView;
import com.sydato.android.schedule.picker.ui.month.MonthContainerView;
import com.sydato.android.schedule.picker.ui.week.WeekContainerView;
import com.sydato.ui.component.filter.DragHandleView;

/**
 * The private constructor is reached only through bind, after all seven lookups succeed, so every
 * public field is non-null.
 */
public final class ViewSchedulePickerBinding implements ViewBinding {
  /**
   * This is the view passed to bind; via inflate it is the caller's parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TabLayout dayTabbedView;

  @NonNull
  public final DragHandleView dragHandle;

  @NonNull
  public final MonthContainerView monthView;

  @NonNull
  public final PickerGradientView pickerBottomGradient;

  @NonNull
  public final PickerHeaderView pickerHeaderView;

  @NonNull
  public final SingleDayView singleDayView;

  @NonNull
  public final WeekContainerView weekView;

  private ViewSchedulePickerBinding(@NonNull View rootView, @NonNull TabLayout dayTabbedView,
      @NonNull DragHandleView dragHandle, @NonNull MonthContainerView monthView,
      @NonNull PickerGradientView pickerBottomGradient, @NonNull PickerHeaderView pickerHeaderView,
      @NonNull SingleDayView singleDayView, @NonNull WeekContainerView weekView) {
    this.rootView = rootView;
    this.dayTabbedView = dayTabbedView;
    this.dragHandle = dragHandle;
    this.monthView = monthView;
    this.pickerBottomGradient = pickerBottomGradient;
    this.pickerHeaderView = pickerHeaderView;
    this.singleDayView = singleDayView;
    this.weekView = weekView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no detached variant: the views are always attached to parent, and parent becomes the
   * root of the returned binding.
   */
  @NonNull
  public static ViewSchedulePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation is not checked at run time, so the explicit check reports the parameter by
    // name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the views. Its return value is
    // ignored because bind then works on parent.
    inflater.inflate(R.layout.view_schedule_picker, parent);
    // bind then looks the seven children up under parent, where they were just added.
    return bind(parent);
  }

  /**
   * Takes any view under which the seven ids can be found. Each found view must also have the
   * declared type, or the assignment throws a ClassCastException.
   */
  @NonNull
  public static ViewSchedulePickerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // A failed lookup breaks out of this block and leaves id set to that child's id.
    missingId: {
      id = R.id.dayTabbedView;
      TabLayout dayTabbedView = ViewBindings.findChildViewById(rootView, id);
      if (dayTabbedView == null) {
        break missingId;
      }

      id = R.id.dragHandle;
      DragHandleView dragHandle = ViewBindings.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = R.id.monthView;
      MonthContainerView monthView = ViewBindings.findChildViewById(rootView, id);
      if (monthView == null) {
        break missingId;
      }

      id = R.id.pickerBottomGradient;
      PickerGradientView pickerBottomGradient = ViewBindings.findChildViewById(rootView, id);
      if (pickerBottomGradient == null) {
        break missingId;
      }

      id = R.id.pickerHeaderView;
      PickerHeaderView pickerHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (pickerHeaderView == null) {
        break missingId;
      }

      id = R.id.singleDayView;
      SingleDayView singleDayView = ViewBindings.findChildViewById(rootView, id);
      if (singleDayView == null) {
        break missingId;
      }

      id = R.id.weekView;
      WeekContainerView weekView = ViewBindings.findChildViewById(rootView, id);
      if (weekView == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so the binding accepts whatever container
      // the children were inflated into.
      return new ViewSchedulePickerBinding(rootView, dayTabbedView, dragHandle, monthView,
          pickerBottomGradient, pickerHeaderView, singleDayView, weekView);
    }
    // For example, if dayTabbedView and dragHandle are found but monthView is not, monthView's
    // resource name is reported and the remaining ids are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
