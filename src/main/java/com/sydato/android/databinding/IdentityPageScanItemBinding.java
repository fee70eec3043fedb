/*
 * Wraps the identity_page_scan_item layout, whose root view is an IdentityScanView. Both inflate
 * methods end in bind. bind checks the view for null and casts it to the root type, without
 * looking up any children.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.identity.view.IdentityScanView;

public final class IdentityPageScanItemBinding implements ViewBinding {
  @NonNull
  private final IdentityScanView rootView;

  private IdentityPageScanItemBinding(@NonNull IdentityScanView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public IdentityScanView getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentityPageScanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityPageScanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left to the explicit addView below, while the parent still supplies layout params;
    // a null parent with attach requested fails there.
    View root = inflater.inflate(R.layout.identity_page_scan_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentityPageScanItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException when the root is not an IdentityScanView.
    return new IdentityPageScanItemBinding((IdentityScanView) rootView);
  }
}
