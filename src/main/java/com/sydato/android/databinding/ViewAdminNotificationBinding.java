/*
 * Wraps a NotificationView root and looks up no child views. bind only casts the view it is given,
 * so a view of any other type throws ClassCastException.
 */
package com.sydato.android.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.admin.notifications.ui.NotificationView;

/**
 * Binds R.layout.view_admin_notification, whose root is the NotificationView (included in
 * activity_admin_message as its container).
 */
public final class ViewAdminNotificationBinding implements ViewBinding {
  @NonNull
  private final NotificationView rootView;

  private ViewAdminNotificationBinding(@NonNull NotificationView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public NotificationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdminNotificationBinding bind(@NonNull View rootView) {
    // bind is the only way in, so the caller must supply a view that is already inflated.
    return new ViewAdminNotificationBinding((NotificationView) rootView);
  }
}
