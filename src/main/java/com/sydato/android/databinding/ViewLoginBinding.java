/*
 * Wraps the login layout, whose root is a LoginView, with typed references to its back image,
 * content area, email and password fields, forgot-password text, guidebook block, loading overlay,
 * provider button and title. inflate inflates the layout and passes the root to bind, which checks
 * the required children one after another and throws on the first one missing. The root appears
 * twice in the result: as rootView behind getRoot and as the public container field, both the same
 * LoginView instance. A root of any other class fails with a ClassCastException.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.sydato.android.R;
import com.sydato.android.registration.LoginView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ViewLoginBinding implements ViewBinding {
  /**
   * Private handle on the root; container holds the same reference for callers who want it as a
   * typed public field.
   */
  @NonNull
  private final LoginView rootView;

  @NonNull
  public final ImageView back;

  /**
   * Not a child lookup: bind assigns it from the root itself, so it is never a separate view from
   * getRoot.
   */
  @NonNull
  public final LoginView container;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final TextView forgotPassword;

  @NonNull
  public final LinearLayout guidebook;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayLogin;

  @NonNull
  public final LinearLayout loginContainer;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final AppCompatButton providerAction;

  @NonNull
  public final TextView title;

  private ViewLoginBinding(@NonNull LoginView rootView, @NonNull ImageView back,
      @NonNull LoginView container, @NonNull RelativeLayout content,
      @NonNull TextInputEditText emailField, @NonNull TextView forgotPassword,
      @NonNull LinearLayout guidebook, @NonNull ComponentProgressIndeterminateOverlay loadingOverlayLogin,
      @NonNull LinearLayout loginContainer, @NonNull TextInputEditText passwordField,
      @NonNull AppCompatButton providerAction, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.content = content;
    this.emailField = emailField;
    this.forgotPassword = forgotPassword;
    this.guidebook = guidebook;
    this.loadingOverlayLogin = loadingOverlayLogin;
    this.loginContainer = loginContainer;
    this.passwordField = passwordField;
    this.providerAction = providerAction;
    this.title = title;
  }

  @Override
  @NonNull
  public LoginView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the parent shape the root's layout params
    // without adding it yet; attachment happens below only on request, and then parent must not be
    // null.
    View root = inflater.inflate(R.layout.view_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // The root is cast directly rather than searched for, and id is not set, because this view
      // is the root itself. The cast runs after only one lookup, so a wrong root type surfaces as
      // ClassCastException even if later children are missing too.
      LoginView container = (LoginView) rootView;

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase as they stand in the layout; this lookup order
      // decides which missing view gets reported when several are absent.
      id = R.id.email_field;
      TextInputEditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.forgot_password;
      TextView forgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (forgotPassword == null) {
        break missingId;
      }

      id = R.id.guidebook;
      LinearLayout guidebook = ViewBindings.findChildViewById(rootView, id);
      if (guidebook == null) {
        break missingId;
      }

      id = R.id.loading_overlay_login;
      ComponentProgressIndeterminateOverlay loadingOverlayLogin = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayLogin == null) {
        break missingId;
      }

      id = R.id.login_container;
      LinearLayout loginContainer = ViewBindings.findChildViewById(rootView, id);
      if (loginContainer == null) {
        break missingId;
      }

      id = R.id.passwordField;
      TextInputEditText passwordField = ViewBindings.findChildViewById(rootView, id);
      if (passwordField == null) {
        break missingId;
      }

      id = R.id.providerAction;
      AppCompatButton providerAction = ViewBindings.findChildViewById(rootView, id);
      if (providerAction == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; both this and container refer to
      // one object.
      return new ViewLoginBinding((LoginView) rootView, back, container, content, emailField,
          forgotPassword, guidebook, loadingOverlayLogin, loginContainer, passwordField,
          providerAction, title);
    }
    // Example: with back, content and email_field present but forgot_password absent, id holds
    // R.id.forgot_password and the thrown message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
