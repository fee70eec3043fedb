/*
 * Binds the activity_invite layout, whose root is an InviteOnlyContainerView with no required
 * children. bind therefore only checks for null and casts, and both rootView and the public root
 * field refer to that one view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.attendance.ui.InviteOnlyContainerView;

public final class ActivityInviteBinding implements ViewBinding {
  @NonNull
  private final InviteOnlyContainerView rootView;

  @NonNull
  public final InviteOnlyContainerView root;

  private ActivityInviteBinding(@NonNull InviteOnlyContainerView rootView,
      @NonNull InviteOnlyContainerView root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public InviteOnlyContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteBinding bind(@NonNull View rootView) {
    // The explicit null check gives a NullPointerException naming the parameter, because no child
    // lookup exists here that would fail first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the view is not an InviteOnlyContainerView, for
    // example when bind is given the root of another layout.
    InviteOnlyContainerView root = (InviteOnlyContainerView) rootView;

    return new ActivityInviteBinding((InviteOnlyContainerView) rootView, root);
  }
}
