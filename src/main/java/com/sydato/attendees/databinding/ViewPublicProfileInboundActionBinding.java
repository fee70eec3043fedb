/*
 * Binds the view_public_profile_inbound_action layout to typed references for its
 * InboundActionView root and two SpinnerButtonLayout children. inflate builds the tree and passes
 * it to bind. bind finds actionAccept and then actionDecline by id, and uses the root itself as
 * the fourth reference. A missing child ends in a NullPointerException that names it.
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

public final class ViewPublicProfileInboundActionBinding implements ViewBinding {
  @NonNull
  private final InboundActionView rootView;

  @NonNull
  public final SpinnerButtonLayout actionAccept;

  @NonNull
  public final SpinnerButtonLayout actionDecline;

  /**
   * Same object as rootView, taken from the root in bind rather than found by id.
   */
  @NonNull
  public final InboundActionView publicProfileInboundActionView;

  private ViewPublicProfileInboundActionBinding(@NonNull InboundActionView rootView,
      @NonNull SpinnerButtonLayout actionAccept, @NonNull SpinnerButtonLayout actionDecline,
      @NonNull InboundActionView publicProfileInboundActionView) {
    this.rootView = rootView;
    this.actionAccept = actionAccept;
    this.actionDecline = actionDecline;
    this.publicProfileInboundActionView = publicProfileInboundActionView;
  }

  @Override
  @NonNull
  public InboundActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileInboundActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileInboundActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below. With attachToParent true, parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.view_public_profile_inbound_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileInboundActionBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block and leaves the failing id in id. If actionAccept is
    // found but actionDecline is not, id holds R.id.actionDecline when the error path runs.
    missingId: {
      id = R.id.actionAccept;
      SpinnerButtonLayout actionAccept = ViewBindings.findChildViewById(rootView, id);
      if (actionAccept == null) {
        break missingId;
      }

      id = R.id.actionDecline;
      SpinnerButtonLayout actionDecline = ViewBindings.findChildViewById(rootView, id);
      if (actionDecline == null) {
        break missingId;
      }

      // The root is cast only after both buttons are found, so a missing child is reported ahead
      // of a root of the wrong type.
      InboundActionView publicProfileInboundActionView = (InboundActionView) rootView;

      return new ViewPublicProfileInboundActionBinding((InboundActionView) rootView, actionAccept,
          actionDecline, publicProfileInboundActionView);
    }
    // Converts the failing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
