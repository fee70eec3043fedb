/*
 * Binds a date-number label and two images that R.layout.schedule_view_picker_day adds straight
 * into a caller's ViewGroup. inflate always attaches the layout to parent and binds parent itself,
 * so getRoot returns the caller's container. bind then looks up the three ids in order and throws,
 * naming the first one that is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ScheduleViewPickerDayBinding implements ViewBinding {
  /**
   * A plain View because it is the container the caller passed to inflate or bind, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dateNumberView;

  @NonNull
  public final ImageView hasEventsBadge;

  @NonNull
  public final ImageView selectedCircle;

  private ScheduleViewPickerDayBinding(@NonNull View rootView, @NonNull TextView dateNumberView,
      @NonNull ImageView hasEventsBadge, @NonNull ImageView selectedCircle) {
    this.rootView = rootView;
    this.dateNumberView = dateNumberView;
    this.hasEventsBadge = hasEventsBadge;
    this.selectedCircle = selectedCircle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleViewPickerDayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be left out, because the inflated views are added into it and it becomes the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.schedule_view_picker_day, parent);
    return bind(parent);
  }

  @NonNull
  public static ScheduleViewPickerDayBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // id is set before each search, so a break leaves it on the missing view; with hasEventsBadge
    // absent, the error names hasEventsBadge and selectedCircle is never looked up.
    missingId: {
      id = R.id.dateNumberView;
      TextView dateNumberView = ViewBindings.findChildViewById(rootView, id);
      if (dateNumberView == null) {
        break missingId;
      }

      id = R.id.hasEventsBadge;
      ImageView hasEventsBadge = ViewBindings.findChildViewById(rootView, id);
      if (hasEventsBadge == null) {
        break missingId;
      }

      id = R.id.selectedCircle;
      ImageView selectedCircle = ViewBindings.findChildViewById(rootView, id);
      if (selectedCircle == null) {
        break missingId;
      }

      return new ScheduleViewPickerDayBinding(rootView, dateNumberView, hasEventsBadge,
          selectedCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
