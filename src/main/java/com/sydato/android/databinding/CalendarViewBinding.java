/*
 * Binds the calendar layout's header (month name and two arrow buttons), its day-name row and its
 * list to typed fields. Either inflate overload loads the layout and passes its root to bind. bind
 * looks up each required child by ID in a fixed order and returns a binding only if all six are
 * found. Otherwise it throws with the resource name of the first missing ID.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.GBListView;

public final class CalendarViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout dayNames;

  @NonNull
  public final RelativeLayout headerView;

  @NonNull
  public final ImageButton leftArrow;

  @NonNull
  public final GBListView list;

  @NonNull
  public final TextView monthName;

  @NonNull
  public final ImageButton rightArrow;

  private CalendarViewBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout dayNames,
      @NonNull RelativeLayout headerView, @NonNull ImageButton leftArrow, @NonNull GBListView list,
      @NonNull TextView monthName, @NonNull ImageButton rightArrow) {
    this.rootView = rootView;
    this.dayNames = dayNames;
    this.headerView = headerView;
    this.leftArrow = leftArrow;
    this.list = list;
    this.monthName = monthName;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, and addView runs afterwards, so root is always the inflated
    // view rather than the parent; parent, when given, still supplies layout params.
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup so that, on any break, it still holds the ID of the first
    // view not found; the code after the block uses it.
    missingId: {
      id = R.id.day_names;
      // The lookup's result is cast to the declared type on assignment, so a view with the right
      // ID but another type throws ClassCastException.
      LinearLayout dayNames = ViewBindings.findChildViewById(rootView, id);
      if (dayNames == null) {
        break missingId;
      }

      id = R.id.headerView;
      RelativeLayout headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.leftArrow;
      ImageButton leftArrow = ViewBindings.findChildViewById(rootView, id);
      if (leftArrow == null) {
        break missingId;
      }

      id = R.id.list;
      GBListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.month_name;
      TextView monthName = ViewBindings.findChildViewById(rootView, id);
      if (monthName == null) {
        break missingId;
      }

      id = R.id.rightArrow;
      ImageButton rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      return new CalendarViewBinding((RelativeLayout) rootView, dayNames, headerView, leftArrow,
          list, monthName, rightArrow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
