/*
 * Binds the two image views of the view_edit_settings_avatar layout, which inflate places directly
 * into a required parent instead of under a root of its own. The parent then serves as the
 * binding's root, and bind fails with a NullPointerException naming the first absent id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewEditSettingsAvatarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView editSettingsAvatar;

  @NonNull
  public final ImageView editSettingsChangeAvatar;

  private ViewEditSettingsAvatarBinding(@NonNull View rootView,
      @NonNull ImageView editSettingsAvatar, @NonNull ImageView editSettingsChangeAvatar) {
    this.rootView = rootView;
    this.editSettingsAvatar = editSettingsAvatar;
    this.editSettingsChangeAvatar = editSettingsChangeAvatar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSettingsAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The layout has no root of its own to return, so a null parent leaves nothing to inflate into
    // or bind against.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so bind(parent) below
    // searches parent's children and getRoot later returns parent itself.
    inflater.inflate(R.layout.view_edit_settings_avatar, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewEditSettingsAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.editSettingsAvatar;
      ImageView editSettingsAvatar = ViewBindings.findChildViewById(rootView, id);
      if (editSettingsAvatar == null) {
        break missingId;
      }

      id = R.id.editSettingsChangeAvatar;
      ImageView editSettingsChangeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (editSettingsChangeAvatar == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the order of checks means that if both views are
      // absent, the error names editSettingsAvatar.
      return new ViewEditSettingsAvatarBinding(rootView, editSettingsAvatar,
          editSettingsChangeAvatar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
