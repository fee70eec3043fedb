/*
 * Binds a LinearLayout root and five views under it from R.layout.schedule_single_day_view: two
 * text labels, a DayView and two images. inflate creates the tree, adds it to parent only when
 * attachToParent is true, and always passes the root to bind. bind looks up each id in a fixed
 * order and throws on the first one that is missing. The root is cast to LinearLayout only after
 * all five lookups succeed.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.schedule.picker.ui.DayView;

public final class ScheduleSingleDayViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dateNumberView;

  @NonNull
  public final TextView dayLabel;

  @NonNull
  public final DayView dayView;

  @NonNull
  public final ImageView hasEventsBadge;

  @NonNull
  public final ImageView selectedCircle;

  private ScheduleSingleDayViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dateNumberView, @NonNull TextView dayLabel, @NonNull DayView dayView,
      @NonNull ImageView hasEventsBadge, @NonNull ImageView selectedCircle) {
    this.rootView = rootView;
    this.dateNumberView = dateNumberView;
    this.dayLabel = dayLabel;
    this.dayView = dayView;
    this.hasEventsBadge = hasEventsBadge;
    this.selectedCircle = selectedCircle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleSingleDayViewBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created without a parent, so its layout attributes are not applied as
    // LayoutParams until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleSingleDayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_single_day_view, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleSingleDayViewBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // Because id is reassigned just before each search, a break leaves it on the failing view; if
    // dayView is absent, dateNumberView and dayLabel were found and the message names dayView.
    missingId: {
      id = R.id.dateNumberView;
      TextView dateNumberView = ViewBindings.findChildViewById(rootView, id);
      if (dateNumberView == null) {
        break missingId;
      }

      id = R.id.dayLabel;
      TextView dayLabel = ViewBindings.findChildViewById(rootView, id);
      if (dayLabel == null) {
        break missingId;
      }

      id = R.id.dayView;
      DayView dayView = ViewBindings.findChildViewById(rootView, id);
      if (dayView == null) {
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

      // The cast comes last, so a root that is not a LinearLayout raises ClassCastException only
      // after every child lookup has passed.
      return new ScheduleSingleDayViewBinding((LinearLayout) rootView, dateNumberView, dayLabel,
          dayView, hasEventsBadge, selectedCircle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
