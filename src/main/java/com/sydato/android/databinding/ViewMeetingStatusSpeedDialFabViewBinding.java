/*
 * Binds a layout whose root is a MeetingSpeedDialView with no children looked up, exposing it both
 * as the root and as meetingStatusSpeedDial. It is either inflated standalone here or bound by
 * ViewMeetingFooterActionBinding from a view that holder found by ID.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.action.MeetingSpeedDialView;

public final class ViewMeetingStatusSpeedDialFabViewBinding implements ViewBinding {
  @NonNull
  private final MeetingSpeedDialView rootView;

  /**
   * Same object as rootView: a child lookup never matches the root, so the root itself fills this
   * field.
   */
  @NonNull
  public final MeetingSpeedDialView meetingStatusSpeedDial;

  private ViewMeetingStatusSpeedDialFabViewBinding(@NonNull final MeetingSpeedDialView rootView,
      @NonNull final MeetingSpeedDialView meetingStatusSpeedDial) {
    this.rootView = rootView;
    this.meetingStatusSpeedDial = meetingStatusSpeedDial;
  }

  @Override
  @NonNull
  public MeetingSpeedDialView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetingStatusSpeedDialFabViewBinding inflate(@NonNull
      LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMeetingStatusSpeedDialFabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so parent only supplies layout parameters; a true attachToParent then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.view_meeting_status_speed_dial_fab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMeetingStatusSpeedDialFabViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewMeetingStatusSpeedDialFabViewBinding((MeetingSpeedDialView) rootView,
         (MeetingSpeedDialView) rootView);
  }
}
