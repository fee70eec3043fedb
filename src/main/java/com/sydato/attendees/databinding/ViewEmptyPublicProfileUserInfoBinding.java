/*
 * Gives typed access to the view_empty_public_profile_user_info layout, whose root is a
 * SpaceAwareEmptyState and is itself the only bound element. bind checks for null and casts the
 * root; no child lookup takes place.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.attendees.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ViewEmptyPublicProfileUserInfoBinding implements ViewBinding {
  @NonNull
  private final SpaceAwareEmptyState rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyUserInfo;

  private ViewEmptyPublicProfileUserInfoBinding(@NonNull SpaceAwareEmptyState rootView,
      @NonNull SpaceAwareEmptyState emptyUserInfo) {
    this.rootView = rootView;
    this.emptyUserInfo = emptyUserInfo;
  }

  @Override
  @NonNull
  public SpaceAwareEmptyState getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyPublicProfileUserInfoBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyPublicProfileUserInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_public_profile_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyPublicProfileUserInfoBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView instead of later, in the cast or the
    // constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SpaceAwareEmptyState view = (SpaceAwareEmptyState) rootView;

    // rootView and emptyUserInfo receive the same object, so a caller can use either field.
    return new ViewEmptyPublicProfileUserInfoBinding(view, view);
  }
}
