/*
 * Gives typed access to the view_incoming_requests layout, whose root is an IncomingRequestsView
 * and which exposes no child fields. inflate builds the tree, attaches it only on request, and
 * hands the root to bind.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.attendees.IncomingRequestsView;
import com.sydato.attendees.R;

public final class ViewIncomingRequestsBinding implements ViewBinding {
  @NonNull
  private final IncomingRequestsView rootView;

  private ViewIncomingRequestsBinding(@NonNull IncomingRequestsView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IncomingRequestsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewIncomingRequestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewIncomingRequestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_incoming_requests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewIncomingRequestsBinding bind(@NonNull View rootView) {
    // Rejects a null root with the message rootView before the cast is attempted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // With no children to look up, the only ways bind can fail are a null root or one of another
    // type.
    return new ViewIncomingRequestsBinding((IncomingRequestsView) rootView);
  }
}
