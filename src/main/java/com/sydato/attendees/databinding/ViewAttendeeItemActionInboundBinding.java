/*
 * Binds view_attendee_item_action_inbound, whose root is an InboundActionView holding two
 * SpinnerButtonLayouts, actionAccept and actionDecline. bind looks up accept and then decline,
 * casts the root last, and throws with the resource name of the first missing child. The root
 * appears twice, as rootView and as attendeeItemInboundActionView.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.InboundActionView;
import com.sydato.attendees.R;
import com.sydato.ui.component.SpinnerButtonLayout;

public final class ViewAttendeeItemActionInboundBinding implements ViewBinding {
  @NonNull
  private final InboundActionView rootView;

  @NonNull
  public final SpinnerButtonLayout actionAccept;

  @NonNull
  public final SpinnerButtonLayout actionDecline;

  /**
   * The root view itself, kept under a second name, and not a looked-up child.
   */
  @NonNull
  public final InboundActionView attendeeItemInboundActionView;

  private ViewAttendeeItemActionInboundBinding(@NonNull InboundActionView rootView,
      @NonNull SpinnerButtonLayout actionAccept, @NonNull SpinnerButtonLayout actionDecline,
      @NonNull InboundActionView attendeeItemInboundActionView) {
    this.rootView = rootView;
    this.actionAccept = actionAccept;
    this.actionDecline = actionDecline;
    this.attendeeItemInboundActionView = attendeeItemInboundActionView;
  }

  @Override
  @NonNull
  public InboundActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeeItemActionInboundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeeItemActionInboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the inflated root is what reaches bind. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_attendee_item_action_inbound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeeItemActionInboundBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // findChildViewById searches the root's children and their descendants but not the root,
      // which is why the root-level field is taken by cast below.
      id = R.id.actionAccept;
      SpinnerButtonLayout actionAccept = ViewBindings.findChildViewById(rootView, id);
      if (actionAccept == null) {
        break missingId;
      }

      // Checked only after actionAccept is found, so when both are missing the message names
      // actionAccept.
      id = R.id.actionDecline;
      SpinnerButtonLayout actionDecline = ViewBindings.findChildViewById(rootView, id);
      if (actionDecline == null) {
        break missingId;
      }

      // Here the cast comes after the lookups. A root of the wrong class that also lacks a child
      // reports the missing child rather than ClassCastException.
      InboundActionView attendeeItemInboundActionView = (InboundActionView) rootView;

      return new ViewAttendeeItemActionInboundBinding((InboundActionView) rootView, actionAccept,
          actionDecline, attendeeItemInboundActionView);
    }
    // getResourceName expands the failed id to its package:type/entry form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
