/*
 * Wraps the view_session_scan_card_manual layout, whose root is a ManualVerificationCard. The root
 * is exposed twice, as getRoot and as the manualVerificationCard field, and both refer to the same
 * object. The inflate overloads inflate the layout, optionally attach it, and then pass it to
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
import com.sydato.android.session_verification.view.ManualVerificationCard;

public final class ViewSessionScanCardManualBinding implements ViewBinding {
  @NonNull
  private final ManualVerificationCard rootView;

  /**
   * This is the same instance as rootView, since bind passes one cast view for both.
   */
  @NonNull
  public final ManualVerificationCard manualVerificationCard;

  private ViewSessionScanCardManualBinding(@NonNull ManualVerificationCard rootView,
      @NonNull ManualVerificationCard manualVerificationCard) {
    this.rootView = rootView;
    this.manualVerificationCard = manualVerificationCard;
  }

  @NonNull
  @Override
  public ManualVerificationCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionScanCardManualBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessionScanCardManualBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent only informs layout params. Attaching is left to the
    // addView below, and asking to attach with a null parent fails there.
    View root = inflater.inflate(R.layout.view_session_scan_card_manual, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSessionScanCardManualBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the card, so no child lookup is done. A root of another type fails here
    // with ClassCastException.
    ManualVerificationCard manualVerificationCard = (ManualVerificationCard) rootView;

    // rootView is cast a second time for the constructor; both arguments end up as the same
    // object.
    return new ViewSessionScanCardManualBinding((ManualVerificationCard) rootView,
        manualVerificationCard);
  }
}
