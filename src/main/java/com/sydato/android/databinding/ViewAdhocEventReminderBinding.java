/*
 * Binds a reminder layout that is inflated straight into a caller's parent, so the binding's root
 * is that parent. inflate attaches the layout's views to the parent and then binds the parent.
 * bind finds the reminder text and its container below it and throws NullPointerException naming
 * the first missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewAdhocEventReminderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView adHocEventReminder;

  @NonNull
  public final LinearLayout adHocEventReminderContainer;

  private ViewAdhocEventReminderBinding(@NonNull View rootView,
      @NonNull TextView adHocEventReminder,
      @NonNull LinearLayout adHocEventReminderContainer) {
    this.rootView = rootView;
    this.adHocEventReminder = adHocEventReminder;
    this.adHocEventReminderContainer = adHocEventReminderContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocEventReminderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected early because a null parent would leave the inflated views detached and unreachable
    // from any root that bind could search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent this overload attaches the inflated views to parent, making them its
    // descendants.
    inflater.inflate(R.layout.view_adhoc_event_reminder, parent);
    // getRoot() therefore returns the caller's container; existing children of parent with the
    // same ids would be found before the new ones if they come earlier.
    return bind(parent);
  }

  @NonNull
  public static ViewAdhocEventReminderBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The text is checked before its container, so if both are absent the message names
    // adHocEventReminder.
    missingId: {
      id = R.id.adHocEventReminder;
      TextView adHocEventReminder = ViewBindings.findChildViewById(rootView, id);
      if (adHocEventReminder == null) {
        break missingId;
      }

      id = R.id.adHocEventReminderContainer;
      LinearLayout adHocEventReminderContainer = ViewBindings.findChildViewById(rootView, id);
      if (adHocEventReminderContainer == null) {
        break missingId;
      }

      // The root is kept as a plain View, so unlike bindings with a typed root there is no cast
      // that can fail here.
      return new ViewAdhocEventReminderBinding(rootView, adHocEventReminder,
          adHocEventReminderContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
