/*
 * Gives typed access to the identity_page_my_code_item layout, whose root view is an
 * IdentityMyCodeView. bind just rejects null and casts, because the layout declares no child views
 * to look up.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.identity.view.IdentityMyCodeView;

public final class IdentityPageMyCodeItemBinding implements ViewBinding {
  @NonNull
  private final IdentityMyCodeView rootView;

  private IdentityPageMyCodeItemBinding(@NonNull IdentityMyCodeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IdentityMyCodeView getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentityPageMyCodeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityPageMyCodeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added by hand below; with attachToParent true, a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.identity_page_my_code_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentityPageMyCodeItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException.
    return new IdentityPageMyCodeItemBinding((IdentityMyCodeView) rootView);
  }
}
