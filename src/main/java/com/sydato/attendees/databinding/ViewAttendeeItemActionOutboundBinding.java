/*
 * Binds view_attendee_item_action_outbound, rooted at an AttendeeItemOutboundActionView that holds
 * cancel and connect SpinnerButtonLayouts and a connected ComponentButton. The root is exposed
 * both through getRoot and as attendeeItemOutboundActionView. bind casts the root first, then
 * looks up cancelAction, connectAction and connected in that order. It returns a binding with all
 * three, or throws a NullPointerException that names the first id not found.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.AttendeeItemOutboundActionView;
import com.sydato.attendees.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.SpinnerButtonLayout;

public final class ViewAttendeeItemActionOutboundBinding implements ViewBinding {
  @NonNull
  private final AttendeeItemOutboundActionView rootView;

  /**
   * Same object as rootView, because it is the root itself and not a child found by id.
   */
  @NonNull
  public final AttendeeItemOutboundActionView attendeeItemOutboundActionView;

  @NonNull
  public final SpinnerButtonLayout cancelAction;

  @NonNull
  public final SpinnerButtonLayout connectAction;

  @NonNull
  public final ComponentButton connected;

  private ViewAttendeeItemActionOutboundBinding(@NonNull AttendeeItemOutboundActionView rootView,
      @NonNull AttendeeItemOutboundActionView attendeeItemOutboundActionView,
      @NonNull SpinnerButtonLayout cancelAction, @NonNull SpinnerButtonLayout connectAction,
      @NonNull ComponentButton connected) {
    this.rootView = rootView;
    this.attendeeItemOutboundActionView = attendeeItemOutboundActionView;
    this.cancelAction = cancelAction;
    this.connectAction = connectAction;
    this.connected = connected;
  }

  @Override
  @NonNull
  public AttendeeItemOutboundActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeeItemActionOutboundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeeItemActionOutboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is this layout's root. When attachToParent
    // is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.view_attendee_item_action_outbound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeeItemActionOutboundBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of the wrong class fails with
      // ClassCastException even if its children are all present.
      AttendeeItemOutboundActionView attendeeItemOutboundActionView = (AttendeeItemOutboundActionView) rootView;

      // Order matters for the message. With connectAction and connected both absent, the break
      // happens at connectAction and connected is never checked.
      id = R.id.cancelAction;
      SpinnerButtonLayout cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.connectAction;
      SpinnerButtonLayout connectAction = ViewBindings.findChildViewById(rootView, id);
      if (connectAction == null) {
        break missingId;
      }

      id = R.id.connected;
      // The last lookup; passing it means all three children exist.
      ComponentButton connected = ViewBindings.findChildViewById(rootView, id);
      if (connected == null) {
        break missingId;
      }

      // Every field passed here is non-null, since each lookup either succeeded or broke out of
      // the block above.
      return new ViewAttendeeItemActionOutboundBinding((AttendeeItemOutboundActionView) rootView,
          attendeeItemOutboundActionView, cancelAction, connectAction, connected);
    }
    // For example, a layout lacking only connected yields the fixed prefix followed by connected's
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
