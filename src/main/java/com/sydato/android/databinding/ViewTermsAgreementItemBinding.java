/*
 * Wraps the view_terms_agreement_item layout, whose root is a TermsAgreementView, and binds no
 * child views by id, so the binding carries only that root. inflate builds the layout and passes
 * it to bind, which checks for null and casts.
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

public final class ViewTermsAgreementItemBinding implements ViewBinding {
  @NonNull
  private final TermsAgreementView rootView;

  private ViewTermsAgreementItemBinding(@NonNull TermsAgreementView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TermsAgreementView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTermsAgreementItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTermsAgreementItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_terms_agreement_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTermsAgreementItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so this check is what stops a binding from holding a null root.
    // With no child lookups, nothing else would catch a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than TermsAgreementView fails here with a ClassCastException.
    return new ViewTermsAgreementItemBinding((TermsAgreementView) rootView);
  }
}
