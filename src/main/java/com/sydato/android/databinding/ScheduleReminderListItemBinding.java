/*
 * Wraps a layout whose root is a SetReminderDialogItem and which exposes no child views. inflate
 * builds R.layout.schedule_reminder_list_item and adds it to a parent only on request, then bind
 * checks the root for null and casts it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.SetReminderDialogItem;

public final class ScheduleReminderListItemBinding implements ViewBinding {
  @NonNull
  private final SetReminderDialogItem rootView;

  private ScheduleReminderListItemBinding(@NonNull SetReminderDialogItem rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SetReminderDialogItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleReminderListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleReminderListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, while parent still lets it build matching
    // LayoutParams; attaching happens below only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_reminder_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleReminderListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a SetReminderDialogItem.
    return new ScheduleReminderListItemBinding((SetReminderDialogItem) rootView);
  }
}
