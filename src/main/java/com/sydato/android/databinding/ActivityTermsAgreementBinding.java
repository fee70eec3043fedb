/*
 * Binds the activity_terms_agreement layout, whose root is itself a TermsAgreementView, so no
 * child lookups are made. The root is exposed twice, through getRoot and through
 * termsAgreementView, and both refer to the same object.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.registration.TermsAgreementView;

public final class ActivityTermsAgreementBinding implements ViewBinding {
  @NonNull
  private final TermsAgreementView rootView;

  @NonNull
  public final TermsAgreementView termsAgreementView;

  private ActivityTermsAgreementBinding(@NonNull TermsAgreementView rootView,
      @NonNull TermsAgreementView termsAgreementView) {
    this.rootView = rootView;
    this.termsAgreementView = termsAgreementView;
  }

  @Override
  @NonNull
  public TermsAgreementView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_terms_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsAgreementBinding bind(@NonNull View rootView) {
    // @NonNull is only an annotation and is not checked at runtime, so a null root is rejected
    // explicitly before the casts.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the bound view, so a cast replaces any id lookup; a root of another type
    // throws ClassCastException here.
    TermsAgreementView termsAgreementView = (TermsAgreementView) rootView;

    return new ActivityTermsAgreementBinding((TermsAgreementView) rootView, termsAgreementView);
  }
}
