/*
 * Binds the view_signup layout, whose root is a SignUpView, to typed references for its close
 * button, containers, email and password fields, loading overlay, provider action button and
 * texts. The inflate overloads inflate the layout, optionally attach it, and pass it to bind. bind
 * looks up eleven children in field order and returns an immutable holder only when every one is
 * found; otherwise it throws naming the first missing id. The root is cast to SignUpView only
 * after all lookups succeed.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sydato.android.R;
import com.sydato.android.registration.SignUpView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

/**
 * All eleven child fields are final and set once by the private constructor, which only bind calls
 * after every lookup has returned a view.
 */
public final class ViewSignupBinding implements ViewBinding {
  @NonNull
  private final SignUpView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ScrollView content;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final LinearLayout guidebook;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingSignUp;

  @NonNull
  public final TextInputEditText passwordField;

  /**
   * This is found by its own id, separately from passwordField, so the layout must give the input
   * layout and its edit text distinct ids.
   */
  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final AppCompatButton providerAction;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ViewSignupBinding(@NonNull SignUpView rootView, @NonNull ImageView close,
      @NonNull LinearLayout container, @NonNull ScrollView content,
      @NonNull TextInputEditText emailField, @NonNull LinearLayout guidebook,
      @NonNull ComponentProgressIndeterminateOverlay loadingSignUp,
      @NonNull TextInputEditText passwordField, @NonNull TextInputLayout passwordInputLayout,
      @NonNull AppCompatButton providerAction, @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.content = content;
    this.emailField = emailField;
    this.guidebook = guidebook;
    this.loadingSignUp = loadingSignUp;
    this.passwordField = passwordField;
    this.passwordInputLayout = passwordInputLayout;
    this.providerAction = providerAction;
    this.subtitle = subtitle;
    this.title = title;
  }

  @NonNull
  @Override
  public SignUpView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so parent provides only layout params. Attaching happens in the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_signup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignupBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it naming the first missing child. For
    // example, if loadingSignUp is absent, the error reports it and the four later lookups never
    // run.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.content;
      ScrollView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The resource id looked up here is email_field, not emailField, so renaming this id in the
      // layout must be matched by this lookup.
      id = R.id.email_field;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.guidebook;
      LinearLayout guidebook = ViewBindings.findChildViewById(rootView, id);
      if (guidebook == null) {
        break missingId;
      }

      id = R.id.loadingSignUp;
      ComponentProgressIndeterminateOverlay loadingSignUp = ViewBindings.findChildViewById(rootView, id);
      if (loadingSignUp == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.providerAction;
      AppCompatButton providerAction = ViewBindings.findChildViewById(rootView, id);
      if (providerAction == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast happens only after all eleven children are found. A root that is not a SignUpView
      // therefore fails with ClassCastException instead of a missing-view error.
      return new ViewSignupBinding((SignUpView) rootView, close, container, content, emailField,
          guidebook, loadingSignUp, passwordField, passwordInputLayout, providerAction, subtitle,
          title);
    }
    // This line is reached only by a break. getResourceName turns id into its package:type/entry
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
