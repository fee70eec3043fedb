/*
 * Binds a layout whose root is a SignUpContainerView, exposed both through getRoot and as
 * container. bind only null-checks and casts the root, with no lookups by id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.registration.SignUpContainerView;

public final class ActivitySignupBinding implements ViewBinding {
  @NonNull
  private final SignUpContainerView rootView;

  @NonNull
  public final SignUpContainerView container;

  private ActivitySignupBinding(@NonNull SignUpContainerView rootView,
      @NonNull SignUpContainerView container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public SignUpContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. When attachToParent is true, the addView below
    // attaches the root, and a null parent there would throw a NullPointerException.
    View root = inflater.inflate(R.layout.activity_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignupBinding bind(@NonNull View rootView) {
    // Without this check a null root would pass the cast and yield a binding whose fields are
    // null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SignUpContainerView container = (SignUpContainerView) rootView;

    return new ActivitySignupBinding((SignUpContainerView) rootView, container);
  }
}
