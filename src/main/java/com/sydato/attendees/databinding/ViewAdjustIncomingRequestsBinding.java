/*
 * Binds view_adjust_incoming_requests, a LinearLayout root with a TextView button and a divider.
 * The root is exposed both as rootView and as adjustIncomingRequests. The divider is an included
 * layout wrapped in its own KeylineFullBinding. bind checks the button first and then the divider,
 * and throws with the resource name of the first one missing.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.ui.databinding.KeylineFullBinding;

public final class ViewAdjustIncomingRequestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout adjustIncomingRequests;

  @NonNull
  public final TextView adjustIncomingRequestsButton;

  /**
   * Nested binding whose root is the view found under the divider id.
   */
  @NonNull
  public final KeylineFullBinding divider;

  private ViewAdjustIncomingRequestsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adjustIncomingRequests, @NonNull TextView adjustIncomingRequestsButton,
      @NonNull KeylineFullBinding divider) {
    this.rootView = rootView;
    this.adjustIncomingRequests = adjustIncomingRequests;
    this.adjustIncomingRequestsButton = adjustIncomingRequestsButton;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdjustIncomingRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdjustIncomingRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching returns this layout's root and still lets
    // the inflater size it for the parent.
    View root = inflater.inflate(R.layout.view_adjust_incoming_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdjustIncomingRequestsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.adjustIncomingRequestsButton;
      TextView adjustIncomingRequestsButton = ViewBindings.findChildViewById(rootView, id);
      if (adjustIncomingRequestsButton == null) {
        break missingId;
      }

      id = R.id.divider;
      // Found as a plain View because it is handed on to the nested binding rather than used
      // directly.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }
      // Runs only after both lookups succeed, so any check the nested binding makes on its own
      // children happens last.
      KeylineFullBinding binding_divider = KeylineFullBinding.bind(divider);

      // Not a child lookup: this field is the root itself, so a root of another class fails here
      // with ClassCastException instead of the missing-view exception.
      LinearLayout adjustIncomingRequests = (LinearLayout) rootView;

      return new ViewAdjustIncomingRequestsBinding((LinearLayout) rootView, adjustIncomingRequests,
          adjustIncomingRequestsButton, binding_divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
