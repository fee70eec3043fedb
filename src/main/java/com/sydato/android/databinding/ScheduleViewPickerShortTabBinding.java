/*
 * Holds typed references to the views of a short picker tab whose root is a RelativeLayout: a
 * FrameLayout, two TextViews and an ImageView. Both inflate overloads build the layout and pass
 * its root to bind, and bind can also be called on a view inflated elsewhere. Either way the
 * object is built only when all four children are found; otherwise a NullPointerException names
 * the first absent one.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ScheduleViewPickerShortTabBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout dateCircle;

  @NonNull
  public final TextView dateDayOfWeek;

  @NonNull
  public final TextView dateNumberView;

  @NonNull
  public final ImageView selectedCircle;

  private ScheduleViewPickerShortTabBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout dateCircle, @NonNull TextView dateDayOfWeek,
      @NonNull TextView dateNumberView, @NonNull ImageView selectedCircle) {
    this.rootView = rootView;
    this.dateCircle = dateCircle;
    this.dateDayOfWeek = dateDayOfWeek;
    this.dateNumberView = dateNumberView;
    this.selectedCircle = selectedCircle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleViewPickerShortTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleViewPickerShortTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false so inflate returns the tab's own root instead of the parent.
    // The parent still supplies layout params, and attaching happens below, so bind always gets
    // the right view.
    View root = inflater.inflate(R.layout.schedule_view_picker_short_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleViewPickerShortTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // id is set before each lookup, so after a break it still holds the id whose lookup returned
      // null. With dateCircle present but dateDayOfWeek absent, the message names dateDayOfWeek.
      id = R.id.dateCircle;
      FrameLayout dateCircle = ViewBindings.findChildViewById(rootView, id);
      if (dateCircle == null) {
        break missingId;
      }

      id = R.id.dateDayOfWeek;
      TextView dateDayOfWeek = ViewBindings.findChildViewById(rootView, id);
      if (dateDayOfWeek == null) {
        break missingId;
      }

      id = R.id.dateNumberView;
      TextView dateNumberView = ViewBindings.findChildViewById(rootView, id);
      if (dateNumberView == null) {
        break missingId;
      }

      id = R.id.selectedCircle;
      ImageView selectedCircle = ViewBindings.findChildViewById(rootView, id);
      if (selectedCircle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here.
      return new ScheduleViewPickerShortTabBinding((RelativeLayout) rootView, dateCircle,
          dateDayOfWeek, dateNumberView, selectedCircle);
    }
    // getResourceName turns the integer id into its readable package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
