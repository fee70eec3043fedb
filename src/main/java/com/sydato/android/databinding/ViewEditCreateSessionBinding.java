/*
 * Wraps the view tree inflated from the view_edit_create_session layout, whose root is an
 * EditSessionView, and exposes its children as final fields: the session name field, all-day
 * switch, date and time views, timezone warning, description, location and toolbar. The inflate
 * overloads produce the tree and pass it to bind. bind resolves each child by id in field order
 * and constructs the binding only after every lookup succeeds. The first missing child stops
 * binding with a NullPointerException whose message carries that child's resource name.
 * editCreateSessionView is the root itself, not a looked-up child.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.ui.DateTimeView;
import com.sydato.android.admin.sessions.ui.DateView;
import com.sydato.android.admin.sessions.ui.EditSessionView;
import com.sydato.android.admin.sessions.ui.TimeView;
import com.sydato.ui.component.ComponentButton;

public final class ViewEditCreateSessionBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores this same root object here and in editCreateSessionView.
   */
  @NonNull
  private final EditSessionView rootView;

  @NonNull
  public final FrameLayout allDayDateContainer;

  @NonNull
  public final DateView allDayDateView;

  @NonNull
  public final SwitchCompat allDaySession;

  @NonNull
  public final ComponentButton cancelSession;

  @NonNull
  public final DateView date;

  @NonNull
  public final DateView date1;

  @NonNull
  public final LinearLayout dateTimeDivider;

  @NonNull
  public final TextView description;

  @NonNull
  public final LinearLayout descriptionContainer;

  /**
   * Filled by casting the root view in bind rather than by an id lookup, so it is always the
   * object getRoot returns.
   */
  @NonNull
  public final EditSessionView editCreateSessionView;

  @NonNull
  public final Toolbar editSessionToolbar;

  @NonNull
  public final DateTimeView endDateTimeView;

  @NonNull
  public final LinearLayout locationContainer;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final AppCompatEditText sessionName;

  @NonNull
  public final DateTimeView startDateTimeView;

  @NonNull
  public final FrameLayout startEndDateTimeContainer;

  @NonNull
  public final TimeView time;

  @NonNull
  public final TimeView time1;

  @NonNull
  public final TextView timezoneText;

  @NonNull
  public final LinearLayout timezoneWarningContainer;

  /**
   * Private, so bindings come only from bind, which passes a non-null view for every parameter.
   */
  private ViewEditCreateSessionBinding(@NonNull EditSessionView rootView,
      @NonNull FrameLayout allDayDateContainer, @NonNull DateView allDayDateView,
      @NonNull SwitchCompat allDaySession, @NonNull ComponentButton cancelSession,
      @NonNull DateView date, @NonNull DateView date1, @NonNull LinearLayout dateTimeDivider,
      @NonNull TextView description, @NonNull LinearLayout descriptionContainer,
      @NonNull EditSessionView editCreateSessionView, @NonNull Toolbar editSessionToolbar,
      @NonNull DateTimeView endDateTimeView, @NonNull LinearLayout locationContainer,
      @NonNull ImageView lock, @NonNull AppCompatEditText sessionName,
      @NonNull DateTimeView startDateTimeView, @NonNull FrameLayout startEndDateTimeContainer,
      @NonNull TimeView time, @NonNull TimeView time1, @NonNull TextView timezoneText,
      @NonNull LinearLayout timezoneWarningContainer) {
    this.rootView = rootView;
    this.allDayDateContainer = allDayDateContainer;
    this.allDayDateView = allDayDateView;
    this.allDaySession = allDaySession;
    this.cancelSession = cancelSession;
    this.date = date;
    this.date1 = date1;
    this.dateTimeDivider = dateTimeDivider;
    this.description = description;
    this.descriptionContainer = descriptionContainer;
    this.editCreateSessionView = editCreateSessionView;
    this.editSessionToolbar = editSessionToolbar;
    this.endDateTimeView = endDateTimeView;
    this.locationContainer = locationContainer;
    this.lock = lock;
    this.sessionName = sessionName;
    this.startDateTimeView = startDateTimeView;
    this.startEndDateTimeContainer = startEndDateTimeContainer;
    this.time = time;
    this.time1 = time1;
    this.timezoneText = timezoneText;
    this.timezoneWarningContainer = timezoneWarningContainer;
  }

  @Override
  @NonNull
  public EditSessionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditCreateSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form for a root the caller will attach itself; nothing is added to any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditCreateSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root. attachToRoot is false so
    // that the addView below is the only place the view gets attached.
    View root = inflater.inflate(R.layout.view_edit_create_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // When attachToParent is true, bind runs after addView, so a missing child throws with the
    // root already inside parent.
    return bind(root);
  }

  @NonNull
  public static ViewEditCreateSessionBinding bind(@NonNull View rootView) {
    // id holds the view id being looked up, so a missing view can be reported by name.
    int id;
    // Lookups run in field order, and each null result breaks out of this block. The labeled block
    // lets one error path serve every child, with no flag and no nested checks.
    missingId: {
      id = R.id.allDayDateContainer;
      FrameLayout allDayDateContainer = ViewBindings.findChildViewById(rootView, id);
      if (allDayDateContainer == null) {
        break missingId;
      }

      id = R.id.allDayDateView;
      DateView allDayDateView = ViewBindings.findChildViewById(rootView, id);
      if (allDayDateView == null) {
        break missingId;
      }

      id = R.id.allDaySession;
      SwitchCompat allDaySession = ViewBindings.findChildViewById(rootView, id);
      if (allDaySession == null) {
        break missingId;
      }

      id = R.id.cancelSession;
      ComponentButton cancelSession = ViewBindings.findChildViewById(rootView, id);
      if (cancelSession == null) {
        break missingId;
      }

      id = R.id.date;
      DateView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date;
      DateView date1 = ViewBindings.findChildViewById(rootView, id);
      if (date1 == null) {
        break missingId;
      }

      id = R.id.dateTimeDivider;
      LinearLayout dateTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeDivider == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.descriptionContainer;
      LinearLayout descriptionContainer = ViewBindings.findChildViewById(rootView, id);
      if (descriptionContainer == null) {
        break missingId;
      }

      // The child lookups skip the root itself, so the root is taken by cast. A root of another
      // type throws ClassCastException here, after the nine earlier lookups have already
      // succeeded.
      EditSessionView editCreateSessionView = (EditSessionView) rootView;

      id = R.id.editSessionToolbar;
      Toolbar editSessionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editSessionToolbar == null) {
        break missingId;
      }

      id = R.id.endDateTimeView;
      DateTimeView endDateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (endDateTimeView == null) {
        break missingId;
      }

      id = R.id.locationContainer;
      LinearLayout locationContainer = ViewBindings.findChildViewById(rootView, id);
      if (locationContainer == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      // findChildViewById is generic, so the cast to AppCompatEditText happens at this assignment.
      // A view of an unrelated class under this id fails with ClassCastException instead of being
      // reported as missing.
      id = R.id.sessionName;
      AppCompatEditText sessionName = ViewBindings.findChildViewById(rootView, id);
      if (sessionName == null) {
        break missingId;
      }

      id = R.id.startDateTimeView;
      DateTimeView startDateTimeView = ViewBindings.findChildViewById(rootView, id);
      if (startDateTimeView == null) {
        break missingId;
      }

      id = R.id.startEndDateTimeContainer;
      FrameLayout startEndDateTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (startEndDateTimeContainer == null) {
        break missingId;
      }

      id = R.id.time;
      TimeView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.time;
      TimeView time1 = ViewBindings.findChildViewById(rootView, id);
      if (time1 == null) {
        break missingId;
      }

      id = R.id.timezoneText;
      TextView timezoneText = ViewBindings.findChildViewById(rootView, id);
      if (timezoneText == null) {
        break missingId;
      }

      id = R.id.timezoneWarningContainer;
      LinearLayout timezoneWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (timezoneWarningContainer == null) {
        break missingId;
      }

      // Reached only when all twenty child lookups have returned views. The root is cast a second
      // time, for the private rootView field.
      return new ViewEditCreateSessionBinding((EditSessionView) rootView, allDayDateContainer,
          allDayDateView, allDaySession, cancelSession, date, date1, dateTimeDivider, description,
          descriptionContainer, editCreateSessionView, editSessionToolbar, endDateTimeView,
          locationContainer, lock, sessionName, startDateTimeView, startEndDateTimeContainer, time,
          time1, timezoneText, timezoneWarningContainer);
    }
    // For instance, if every view up to lock is found but sessionName is absent, id holds
    // R.id.sessionName, and getResourceName turns it into the package:id/sessionName form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers of inflate and bind need no throws clause, and
    // no binding with a null field can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
