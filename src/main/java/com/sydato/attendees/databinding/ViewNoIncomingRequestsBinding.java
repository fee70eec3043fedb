/*
 * Gives typed access to the view_no_incoming_requests layout, a single TextView that serves as
 * both the root and the noConnectionRequests field. bind checks the root for null, casts it and
 * builds the binding from that one view.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.attendees.R;

public final class ViewNoIncomingRequestsBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView noConnectionRequests;

  private ViewNoIncomingRequestsBinding(@NonNull TextView rootView,
      @NonNull TextView noConnectionRequests) {
    this.rootView = rootView;
    this.noConnectionRequests = noConnectionRequests;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNoIncomingRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNoIncomingRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_no_incoming_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNoIncomingRequestsBinding bind(@NonNull View rootView) {
    // A null root throws here with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView view = (TextView) rootView;

    // Both fields are set to the same TextView, so text changes made through either field show on
    // one view.
    return new ViewNoIncomingRequestsBinding(view, view);
  }
}
