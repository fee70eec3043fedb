/*
 * Binds the view_alarm layout, rooted at an AlarmView, to its alarm text and its bell and chevron
 * images. Callers either inflate a new tree, optionally adding it to a parent, or call bind on an
 * existing one. bind resolves the three children in the order alarm, alarmBell, alarmChevron and
 * reports the first missing one through a NullPointerException carrying its resource name.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.AlarmTextView;
import com.sydato.android.app.activity.guide.details.session.AlarmView;

public final class ViewAlarmBinding implements ViewBinding {
  @NonNull
  private final AlarmView rootView;

  @NonNull
  public final AlarmTextView alarm;

  @NonNull
  public final ImageView alarmBell;

  @NonNull
  public final ImageView alarmChevron;

  private ViewAlarmBinding(@NonNull AlarmView rootView, @NonNull AlarmTextView alarm,
      @NonNull ImageView alarmBell, @NonNull ImageView alarmChevron) {
    this.rootView = rootView;
    this.alarm = alarm;
    this.alarmBell = alarmBell;
    this.alarmChevron = alarmChevron;
  }

  @Override
  @NonNull
  public AlarmView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlarmBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Each lookup first stores its ID in id, so the shared error path after the block can report
      // it.
      id = R.id.alarm;
      AlarmTextView alarm = ViewBindings.findChildViewById(rootView, id);
      if (alarm == null) {
        break missingId;
      }

      id = R.id.alarmBell;
      ImageView alarmBell = ViewBindings.findChildViewById(rootView, id);
      if (alarmBell == null) {
        break missingId;
      }

      id = R.id.alarmChevron;
      ImageView alarmChevron = ViewBindings.findChildViewById(rootView, id);
      if (alarmChevron == null) {
        break missingId;
      }

      // Throws ClassCastException, not the missing-view error, if the layout root is not an
      // AlarmView.
      return new ViewAlarmBinding((AlarmView) rootView, alarm, alarmBell, alarmChevron);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
