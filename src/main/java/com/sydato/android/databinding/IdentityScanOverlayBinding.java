/*
 * Binds the identity_scan_overlay layout, whose root is a ConnectionCardView. That same root view
 * is also exposed as the public connectionCard field. bind needs no child lookups; it only checks
 * for null and casts.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.identity.view.ConnectionCardView;

public final class IdentityScanOverlayBinding implements ViewBinding {
  @NonNull
  private final ConnectionCardView rootView;

  /**
   * Refers to the same object as rootView, so connectionCard and getRoot() return one view.
   */
  @NonNull
  public final ConnectionCardView connectionCard;

  private IdentityScanOverlayBinding(@NonNull ConnectionCardView rootView,
      @NonNull ConnectionCardView connectionCard) {
    this.rootView = rootView;
    this.connectionCard = connectionCard;
  }

  @Override
  @NonNull
  public ConnectionCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static IdentityScanOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IdentityScanOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the view is added to the parent by hand when asked, and a null parent
    // then throws.
    View root = inflater.inflate(R.layout.identity_scan_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IdentityScanOverlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is cast for the field and again for the root argument; both references point to the
    // same view.
    ConnectionCardView connectionCard = (ConnectionCardView) rootView;

    return new IdentityScanOverlayBinding((ConnectionCardView) rootView, connectionCard);
  }
}
