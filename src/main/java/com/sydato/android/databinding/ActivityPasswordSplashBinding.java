/*
 * Binds the password screen: a ScrollView root holding passwordContainer, passwordField,
 * requiresPasswordText, the submit button and userAgreement. inflate creates the tree and passes
 * the root to bind, which finds the five children by id in that order. It constructs the binding
 * only when all five are present. A missing child ends the search with a NullPointerException
 * naming its resource id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ActivityPasswordSplashBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout passwordContainer;

  @NonNull
  public final AppCompatEditText passwordField;

  @NonNull
  public final TextView requiresPasswordText;

  @NonNull
  public final AppCompatButton submit;

  @NonNull
  public final TextView userAgreement;

  private ActivityPasswordSplashBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout passwordContainer, @NonNull AppCompatEditText passwordField,
      @NonNull TextView requiresPasswordText, @NonNull AppCompatButton submit,
      @NonNull TextView userAgreement) {
    this.rootView = rootView;
    this.passwordContainer = passwordContainer;
    this.passwordField = passwordField;
    this.requiresPasswordText = requiresPasswordText;
    this.submit = submit;
    this.userAgreement = userAgreement;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPasswordSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPasswordSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here the parent only shapes the layout params. The explicit addView attaches the view, so
    // attachToParent true must come with a non-null parent.
    View root = inflater.inflate(R.layout.activity_password_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPasswordSplashBinding bind(@NonNull View rootView) {
    int id;
    // Each id assignment comes before its lookup, so on a break id names the child that was not
    // found. For example, with submit absent, the first three lookups pass, id holds R.id.submit,
    // and userAgreement is never searched.
    missingId: {
      id = R.id.passwordContainer;
      LinearLayout passwordContainer = ViewBindings.findChildViewById(rootView, id);
      if (passwordContainer == null) {
        break missingId;
      }

      id = R.id.passwordField;
      AppCompatEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.requiresPasswordText;
      TextView requiresPasswordText = ViewBindings.findChildViewById(rootView, id);
      if (requiresPasswordText == null) {
        break missingId;
      }

      id = R.id.submit;
      AppCompatButton submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.userAgreement;
      TextView userAgreement = ViewBindings.findChildViewById(rootView, id);
      if (userAgreement == null) {
        break missingId;
      }

      // The ScrollView cast comes last, so a wrong root type surfaces as a ClassCastException only
      // after every child id has matched.
      return new ActivityPasswordSplashBinding((ScrollView) rootView, passwordContainer,
          passwordField, requiresPasswordText, submit, userAgreement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
