/*
 * Binds the preview login layout, whose only bound view is its RelativeLayout root. bind checks
 * the root for null, casts it and stores the same object in both fields.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

public final class LoginForPreviewActivityBinding implements ViewBinding {
  /**
   * Returned by getRoot; holds the same object as rootView.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * The root again, exposed as a public field so callers can use it as a named view.
   */
  @NonNull
  public final RelativeLayout rootView;

  private LoginForPreviewActivityBinding(@NonNull RelativeLayout root,
      @NonNull RelativeLayout rootView) {
    this.root = root;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LoginForPreviewActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginForPreviewActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; a true attachToParent adds the view afterwards and needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.login_for_preview_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginForPreviewActivityBinding bind(@NonNull View rootView) {
    // Casting null would not fail, so without this check the binding could hold a null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    RelativeLayout rootView_ = (RelativeLayout) rootView;

    return new LoginForPreviewActivityBinding((RelativeLayout) rootView, rootView_);
  }
}
