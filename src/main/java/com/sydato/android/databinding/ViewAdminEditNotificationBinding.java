/*
 * Binds the view_admin_edit_notification layout, whose root is an EditCreateNotificationView, to
 * fifteen required child views, among them title and message inputs, two switches, send-time text
 * and its container, two dividers, a delete button, a loading overlay and a toolbar. The inflate
 * overloads create the root detached, optionally attach it, and pass it to bind. bind looks up
 * each id in turn and stops at the first missing one with a NullPointerException naming it. The
 * root is also exposed as editNotificationView, so that field and getRoot refer to the same
 * object.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.android.admin.notifications.ui.EditCreateNotificationView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.Keyline;

public final class ViewAdminEditNotificationBinding implements ViewBinding {
  /**
   * Same object as editNotificationView; it is kept private and returned through getRoot.
   */
  @NonNull
  private final EditCreateNotificationView rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ComponentButton delete;

  /**
   * Not found by id: bind assigns the root view itself here, so this is the same instance getRoot
   * returns.
   */
  @NonNull
  public final EditCreateNotificationView editNotificationView;

  @NonNull
  public final SwitchCompat enablePushNotification;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  @NonNull
  public final TextInputEditText message;

  @NonNull
  public final TextInputLayout messageContainer;

  @NonNull
  public final TextView notificationSendStatus;

  @NonNull
  public final SwitchCompat scheduleNotification;

  @NonNull
  public final TextView sendNotificationTime;

  @NonNull
  public final LinearLayout sendNotificationTimeContainer;

  @NonNull
  public final Keyline sendNotificationTimeDivider;

  @NonNull
  public final Keyline sendPushNotificationDivider;

  @NonNull
  public final TextInputEditText title;

  @NonNull
  public final TextInputLayout titleContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which ensures every argument is non-null before
   * calling this.
   */
  private ViewAdminEditNotificationBinding(@NonNull EditCreateNotificationView rootView,
      @NonNull ImageView chevron, @NonNull ComponentButton delete,
      @NonNull EditCreateNotificationView editNotificationView,
      @NonNull SwitchCompat enablePushNotification,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
      @NonNull TextInputEditText message, @NonNull TextInputLayout messageContainer,
      @NonNull TextView notificationSendStatus, @NonNull SwitchCompat scheduleNotification,
      @NonNull TextView sendNotificationTime,
      @NonNull LinearLayout sendNotificationTimeContainer,
      @NonNull Keyline sendNotificationTimeDivider, @NonNull Keyline sendPushNotificationDivider,
      @NonNull TextInputEditText title, @NonNull TextInputLayout titleContainer,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.delete = delete;
    this.editNotificationView = editNotificationView;
    this.enablePushNotification = enablePushNotification;
    this.loadingOverlay = loadingOverlay;
    this.message = message;
    this.messageContainer = messageContainer;
    this.notificationSendStatus = notificationSendStatus;
    this.scheduleNotification = scheduleNotification;
    this.sendNotificationTime = sendNotificationTime;
    this.sendNotificationTimeContainer = sendNotificationTimeContainer;
    this.sendNotificationTimeDivider = sendNotificationTimeDivider;
    this.sendPushNotificationDivider = sendPushNotificationDivider;
    this.title = title;
    this.titleContainer = titleContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public EditCreateNotificationView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdminEditNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdminEditNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached. A true attachToParent then requires a non-null parent, since
    // addView on null throws NullPointerException.
    View root = inflater.inflate(R.layout.view_admin_edit_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdminEditNotificationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first null and break to the throw below with id still holding that
    // view's id. For example, if message is absent, id is R.id.message and the ten lookups after
    // it are skipped.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.delete;
      ComponentButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      // This cast runs once chevron and delete have been found, so a root of another type throws
      // ClassCastException here, before any later id is checked. A missing chevron or delete is
      // reported before this point. id is left unchanged because no lookup happens.
      EditCreateNotificationView editNotificationView = (EditCreateNotificationView) rootView;

      // Lookups resume after the cast. enablePushNotification and scheduleNotification are both
      // SwitchCompat, so swapping their ids in the layout would still bind without error, but each
      // field would point at the other switch.
      id = R.id.enablePushNotification;
      SwitchCompat enablePushNotification = ViewBindings.findChildViewById(rootView, id);
      if (enablePushNotification == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.message;
      TextInputEditText message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      TextInputLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.notificationSendStatus;
      TextView notificationSendStatus = ViewBindings.findChildViewById(rootView, id);
      if (notificationSendStatus == null) {
        break missingId;
      }

      id = R.id.scheduleNotification;
      SwitchCompat scheduleNotification = ViewBindings.findChildViewById(rootView, id);
      if (scheduleNotification == null) {
        break missingId;
      }

      id = R.id.sendNotificationTime;
      TextView sendNotificationTime = ViewBindings.findChildViewById(rootView, id);
      if (sendNotificationTime == null) {
        break missingId;
      }

      id = R.id.sendNotificationTimeContainer;
      LinearLayout sendNotificationTimeContainer = ViewBindings.findChildViewById(rootView, id);
      if (sendNotificationTimeContainer == null) {
        break missingId;
      }

      id = R.id.sendNotificationTimeDivider;
      Keyline sendNotificationTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (sendNotificationTimeDivider == null) {
        break missingId;
      }

      id = R.id.sendPushNotificationDivider;
      Keyline sendPushNotificationDivider = ViewBindings.findChildViewById(rootView, id);
      if (sendPushNotificationDivider == null) {
        break missingId;
      }

      id = R.id.title;
      TextInputEditText title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      TextInputLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      // toolbar is the last lookup, so reaching the return means all fifteen children were found.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is cast again for the root field, and both arguments hold the same instance.
      return new ViewAdminEditNotificationBinding((EditCreateNotificationView) rootView, chevron,
          delete, editNotificationView, enablePushNotification, loadingOverlay, message,
          messageContainer, notificationSendStatus, scheduleNotification, sendNotificationTime,
          sendNotificationTimeContainer, sendNotificationTimeDivider, sendPushNotificationDivider,
          title, titleContainer, toolbar);
    }
    // id here is always the id from the lookup that returned null, because the cast above does not
    // assign id. getResourceName converts it to the resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
