/*
 * Binds the view_notification_tipbox_content layout to typed fields: a LinearLayout root that
 * holds a container and a count TextView for each of alerts, invitations and messages. inflate
 * always builds the tree detached, adds it to the parent only when asked, and then passes the new
 * root to bind. bind finds each child by id and either calls the private constructor or throws
 * with the first missing id, so every instance has all seven fields set and none of them ever
 * changes.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.ui.R;

public final class ViewNotificationTipboxContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout notificationAlertsContainer;

  @NonNull
  public final TextView notificationAlertsCount;

  @NonNull
  public final LinearLayout notificationInvitationsContainer;

  @NonNull
  public final TextView notificationInvitationsCount;

  @NonNull
  public final LinearLayout notificationMessagesContainer;

  @NonNull
  public final TextView notificationMessagesCount;

  private ViewNotificationTipboxContentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout notificationAlertsContainer,
      @NonNull TextView notificationAlertsCount,
      @NonNull LinearLayout notificationInvitationsContainer,
      @NonNull TextView notificationInvitationsCount,
      @NonNull LinearLayout notificationMessagesContainer,
      @NonNull TextView notificationMessagesCount) {
    this.rootView = rootView;
    this.notificationAlertsContainer = notificationAlertsContainer;
    this.notificationAlertsCount = notificationAlertsCount;
    this.notificationInvitationsContainer = notificationInvitationsContainer;
    this.notificationInvitationsCount = notificationInvitationsCount;
    this.notificationMessagesContainer = notificationMessagesContainer;
    this.notificationMessagesCount = notificationMessagesCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNotificationTipboxContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no layout params from a parent and is not
    // attached to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNotificationTipboxContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachment off, because with it on LayoutInflater returns the parent
    // instead of the layout's root, and bind would then cast and search the wrong view.
    View root = inflater.inflate(R.layout.view_notification_tipbox_content, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNotificationTipboxContentBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    // Lookups run in field order and stop at the first miss, so if both alerts views are absent
    // only notificationAlertsContainer is reported.
    missingId: {
      id = R.id.notificationAlertsContainer;
      LinearLayout notificationAlertsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationAlertsContainer == null) {
        break missingId;
      }

      id = R.id.notificationAlertsCount;
      TextView notificationAlertsCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationAlertsCount == null) {
        break missingId;
      }

      id = R.id.notificationInvitationsContainer;
      LinearLayout notificationInvitationsContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationInvitationsContainer == null) {
        break missingId;
      }

      id = R.id.notificationInvitationsCount;
      TextView notificationInvitationsCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationInvitationsCount == null) {
        break missingId;
      }

      id = R.id.notificationMessagesContainer;
      LinearLayout notificationMessagesContainer = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessagesContainer == null) {
        break missingId;
      }

      id = R.id.notificationMessagesCount;
      TextView notificationMessagesCount = ViewBindings.findChildViewById(rootView, id);
      if (notificationMessagesCount == null) {
        break missingId;
      }

      // The root itself is cast to LinearLayout, which throws ClassCastException if the layout's
      // root is another type.
      return new ViewNotificationTipboxContentBinding((LinearLayout) rootView,
          notificationAlertsContainer, notificationAlertsCount, notificationInvitationsContainer,
          notificationInvitationsCount, notificationMessagesContainer, notificationMessagesCount);
    }
    // Reached only through a break, with id still holding the lookup that failed; the numeric id
    // is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
