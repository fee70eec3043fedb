/*
 * Binds the admin guide invite layout, whose single root view is an AdminGuideInviteView. The
 * binding holds that one view twice: as the root returned by getRoot and as the public
 * adminGuideInviteView field. inflate builds activity_admin_guide_invite and passes the result to
 * bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.admin.guideinvite.ui.AdminGuideInviteView;

public final class ActivityAdminGuideInviteBinding implements ViewBinding {
  @NonNull
  private final AdminGuideInviteView rootView;

  @NonNull
  public final AdminGuideInviteView adminGuideInviteView;

  private ActivityAdminGuideInviteBinding(@NonNull AdminGuideInviteView rootView,
      @NonNull AdminGuideInviteView adminGuideInviteView) {
    this.rootView = rootView;
    this.adminGuideInviteView = adminGuideInviteView;
  }

  @Override
  @NonNull
  public AdminGuideInviteView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminGuideInviteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminGuideInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_admin_guide_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminGuideInviteBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be an AdminGuideInviteView; any other view type
    // throws here.
    AdminGuideInviteView adminGuideInviteView = (AdminGuideInviteView) rootView;

    return new ActivityAdminGuideInviteBinding((AdminGuideInviteView) rootView,
        adminGuideInviteView);
  }
}
