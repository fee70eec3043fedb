/*
 * Binds the admin screen layout, a FrameLayout holding one included admin view. That inner view is
 * exposed through its own ViewAdminBinding rather than as a plain View.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class FragmentAdminBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewAdminBinding adminView;

  private FragmentAdminBinding(@NonNull FrameLayout rootView, @NonNull ViewAdminBinding adminView) {
    this.rootView = rootView;
    this.adminView = adminView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAdminBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAdminBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adminView;
      // The child is fetched as a plain View because its contents are described by a separate
      // binding class.
      View adminView = ViewBindings.findChildViewById(rootView, id);
      if (adminView == null) {
        break missingId;
      }
      // The nested binding is built from the found child, so adminView's fields refer to views
      // inside that child. Whatever ViewAdminBinding.bind checks happens only after this outer id
      // lookup succeeds.
      ViewAdminBinding binding_adminView = ViewAdminBinding.bind(adminView);

      return new FragmentAdminBinding((FrameLayout) rootView, binding_adminView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
