/*
 * Binds the agreement splash layout, a RelativeLayout root, to typed fields for its agree button,
 * loading spinner, logo, agreement text and web view. inflate builds the view tree from the layout
 * resource and hands it to bind; bind can also be called directly on a tree inflated elsewhere.
 * Lookups run in a fixed order, and the first absent view aborts binding with an exception that
 * carries that view's resource name. A returned binding therefore has every field set.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;

public final class ActivityAgreementSplashBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentButton agreeButton;

  @NonNull
  public final ProgressBar loadingAgreementSplash;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextView userAgreement;

  @NonNull
  public final WebView webView;

  private ActivityAgreementSplashBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentButton agreeButton, @NonNull ProgressBar loadingAgreementSplash,
      @NonNull ImageView logo, @NonNull TextView userAgreement, @NonNull WebView webView) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.loadingAgreementSplash = loadingAgreementSplash;
    this.logo = logo;
    this.userAgreement = userAgreement;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build layout params. Attaching is done manually, so the
    // root goes through bind the same way whether or not it joins the parent. A null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_agreement_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementSplashBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each search so that, if several views are missing, the error names
      // the earliest in this sequence; for example, agreeButton is reported before webView.
      id = R.id.agreeButton;
      ComponentButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.loadingAgreementSplash;
      ProgressBar loadingAgreementSplash = ViewBindings.findChildViewById(rootView, id);
      if (loadingAgreementSplash == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a RelativeLayout. Any other root type throws
      // ClassCastException here, after all children have been found.
      return new ActivityAgreementSplashBinding((RelativeLayout) rootView, agreeButton,
          loadingAgreementSplash, logo, userAgreement, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
