/*
 * Binds the admin group selection layout, whose root is an AdminGroupSelectView. bind checks that
 * the root is non-null, casts it and stores it both as the root and as adminGroupSelectView, with
 * no child lookups. inflate builds activity_admin_group_select and can attach it to a parent
 * afterwards.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.admin.guideinvite.ui.AdminGroupSelectView;

public final class ActivityAdminGroupSelectBinding implements ViewBinding {
  @NonNull
  private final AdminGroupSelectView rootView;

  @NonNull
  public final AdminGroupSelectView adminGroupSelectView;

  private ActivityAdminGroupSelectBinding(@NonNull AdminGroupSelectView rootView,
      @NonNull AdminGroupSelectView adminGroupSelectView) {
    this.rootView = rootView;
    this.adminGroupSelectView = adminGroupSelectView;
  }

  @Override
  @NonNull
  public AdminGroupSelectView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminGroupSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminGroupSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied through addView after inflation, so bind always receives the
    // layout root; passing true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_admin_group_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminGroupSelectBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    AdminGroupSelectView adminGroupSelectView = (AdminGroupSelectView) rootView;

    return new ActivityAdminGroupSelectBinding((AdminGroupSelectView) rootView,
        adminGroupSelectView);
  }
}
