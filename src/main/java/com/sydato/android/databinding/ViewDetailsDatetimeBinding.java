/*
 * Holds typed references to the nine required child views of the date-time layout, whose root must
 * be a DatetimeView. Both inflate overloads inflate R.layout.view_details_datetime without
 * attaching it, add the root to the parent if asked, and then call bind. bind looks up each child
 * in field order. It either returns a fully filled binding or throws for the first child it cannot
 * find, so a returned binding never holds a null field.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.datetime.DatetimeView;

public final class ViewDetailsDatetimeBinding implements ViewBinding {
  @NonNull
  private final DatetimeView rootView;

  @NonNull
  public final ImageView addToDeviceCalendarButton;

  @NonNull
  public final TextView boldLeft;

  @NonNull
  public final TextView boldRight;

  @NonNull
  public final RelativeLayout divider;

  @NonNull
  public final View dividerKeylineBottom;

  @NonNull
  public final View dividerKeylineTop;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView left;

  @NonNull
  public final TextView right;

  private ViewDetailsDatetimeBinding(@NonNull DatetimeView rootView,
      @NonNull ImageView addToDeviceCalendarButton, @NonNull TextView boldLeft,
      @NonNull TextView boldRight, @NonNull RelativeLayout divider,
      @NonNull View dividerKeylineBottom, @NonNull View dividerKeylineTop, @NonNull ImageView icon,
      @NonNull TextView left, @NonNull TextView right) {
    this.rootView = rootView;
    this.addToDeviceCalendarButton = addToDeviceCalendarButton;
    this.boldLeft = boldLeft;
    this.boldRight = boldRight;
    this.divider = divider;
    this.dividerKeylineBottom = dividerKeylineBottom;
    this.dividerKeylineTop = dividerKeylineTop;
    this.icon = icon;
    this.left = left;
    this.right = right;
  }

  @Override
  @NonNull
  public DatetimeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsDatetimeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each step overwrites id before its lookup, so on a break id names exactly the view that
    // failed, and the views after it are never looked up.
    missingId: {
      id = R.id.addToDeviceCalendarButton;
      ImageView addToDeviceCalendarButton = ViewBindings.findChildViewById(rootView, id);
      if (addToDeviceCalendarButton == null) {
        break missingId;
      }

      // The fields boldLeft and boldRight map to the ids bold_left and bold_right, so renaming an
      // id in the layout must be matched here.
      id = R.id.bold_left;
      TextView boldLeft = ViewBindings.findChildViewById(rootView, id);
      if (boldLeft == null) {
        break missingId;
      }

      id = R.id.bold_right;
      TextView boldRight = ViewBindings.findChildViewById(rootView, id);
      if (boldRight == null) {
        break missingId;
      }

      id = R.id.divider;
      RelativeLayout divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerKeylineBottom;
      View dividerKeylineBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerKeylineBottom == null) {
        break missingId;
      }

      id = R.id.dividerKeylineTop;
      View dividerKeylineTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerKeylineTop == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.left;
      TextView left = ViewBindings.findChildViewById(rootView, id);
      if (left == null) {
        break missingId;
      }

      id = R.id.right;
      TextView right = ViewBindings.findChildViewById(rootView, id);
      if (right == null) {
        break missingId;
      }

      // The cast runs only after every child is found, so a root that is not a DatetimeView fails
      // with ClassCastException rather than with the missing-view message.
      return new ViewDetailsDatetimeBinding((DatetimeView) rootView, addToDeviceCalendarButton,
          boldLeft, boldRight, divider, dividerKeylineBottom, dividerKeylineTop, icon, left,
          right);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDetailsDatetimeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsDatetimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies layout params. Attaching is done separately below, so bind
    // always receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.view_details_datetime, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
