/*
 * Binds the view_app_invite layout, rooted at an AppInviteView, whose one required child is in
 * turn bound through ViewInviteContentBinding, so that child's own views are reached through the
 * nested binding.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.attendance.ui.AppInviteView;

public final class ViewAppInviteBinding implements ViewBinding {
  @NonNull
  private final AppInviteView rootView;

  @NonNull
  public final ViewInviteContentBinding appInviteView;

  private ViewAppInviteBinding(@NonNull AppInviteView rootView,
      @NonNull ViewInviteContentBinding appInviteView) {
    this.rootView = rootView;
    this.appInviteView = appInviteView;
  }

  @Override
  @NonNull
  public AppInviteView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAppInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_app_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAppInviteBinding bind(@NonNull View rootView) {
    // Holds the ID under check, so the shared error path after the block can name the missing
    // child view.
    int id;
    missingId: {
      id = R.id.appInviteView;
      // Looked up as a plain View because it is handed to the nested binding rather than stored
      // itself.
      View appInviteView = ViewBindings.findChildViewById(rootView, id);
      if (appInviteView == null) {
        break missingId;
      }
      // The appInviteView field keeps the result of ViewInviteContentBinding.bind, not the raw
      // child view.
      ViewInviteContentBinding binding_appInviteView = ViewInviteContentBinding.bind(appInviteView);

      // The root cast throws ClassCastException if the layout root is not an AppInviteView.
      return new ViewAppInviteBinding((AppInviteView) rootView, binding_appInviteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
