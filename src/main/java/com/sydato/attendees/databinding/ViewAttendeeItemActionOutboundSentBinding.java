/*
 * Gives typed access to the views of the view_attendee_item_action_outbound_sent layout. Its root
 * is an AttendeeItemOutboundActionView holding two SpinnerButtonLayout actions and a
 * ComponentButton. Both inflate overloads end in bind. bind looks up every child by id and either
 * returns a binding with every field set or throws, so no field of a built instance is null.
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

public final class ViewAttendeeItemActionOutboundSentBinding implements ViewBinding {
  @NonNull
  private final AttendeeItemOutboundActionView rootView;

  /**
   * Refers to the same object as rootView, since bind passes the cast root for both parameters.
   */
  @NonNull
  public final AttendeeItemOutboundActionView attendeeItemOutboundActionView;

  @NonNull
  public final SpinnerButtonLayout cancelAction;

  @NonNull
  public final SpinnerButtonLayout connectAction;

  @NonNull
  public final ComponentButton connected;

  private ViewAttendeeItemActionOutboundSentBinding(
      @NonNull AttendeeItemOutboundActionView rootView,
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
  public static ViewAttendeeItemActionOutboundSentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeeItemActionOutboundSentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params for that parent.
    // Adding happens below only on request, and then the parent must be non-null.
    View root = inflater.inflate(R.layout.view_attendee_item_action_outbound_sent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeeItemActionOutboundSentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // A root of any other type fails here with ClassCastException, before any child lookup runs.
      AttendeeItemOutboundActionView attendeeItemOutboundActionView = (AttendeeItemOutboundActionView) rootView;

      // id is assigned before each lookup, so after a break it still names the view that was not
      // found.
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
      ComponentButton connected = ViewBindings.findChildViewById(rootView, id);
      if (connected == null) {
        break missingId;
      }

      return new ViewAttendeeItemActionOutboundSentBinding((AttendeeItemOutboundActionView) rootView,
          attendeeItemOutboundActionView, cancelAction, connectAction, connected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
