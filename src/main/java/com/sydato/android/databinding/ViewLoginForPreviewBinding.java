/*
 * Binds the preview variant of the login layout, rooted at a LoginForPreviewView, to typed view
 * references. As in the other bindings, inflate ends in bind, which looks up required children in
 * order and throws a NullPointerException naming the first one missing. Two children, dismissLogin
 * and loginTitleContainer, are optional: they are looked up without updating id and without a null
 * check, so the binding is still built when the inflated layout lacks them, and those fields are
 * then null. Callers must null-check those two fields before using them.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.sydato.android.R;
import com.sydato.android.registration.LoginForPreviewView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ViewLoginForPreviewBinding implements ViewBinding {
  @NonNull
  private final LoginForPreviewView rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LoginForPreviewView container;

  /**
   * Null whenever the inflated layout has no dismiss_login view; see the optional lookup in bind.
   */
  @Nullable
  public final TextView dismissLogin;

  @NonNull
  public final TextInputEditText emailField;

  @NonNull
  public final LinearLayout guidebook;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayLogin;

  @NonNull
  public final LinearLayout loginContainer;

  /**
   * Like dismissLogin, this may be null, and no other field or lookup depends on it.
   */
  @Nullable
  public final LinearLayout loginTitleContainer;

  @NonNull
  public final TextInputEditText passwordField;

  @NonNull
  public final AppCompatButton providerAction;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView title;

  private ViewLoginForPreviewBinding(@NonNull LoginForPreviewView rootView, @NonNull ImageView back,
      @NonNull LoginForPreviewView container, @Nullable TextView dismissLogin,
      @NonNull TextInputEditText emailField, @NonNull LinearLayout guidebook,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayLogin,
      @NonNull LinearLayout loginContainer, @Nullable LinearLayout loginTitleContainer,
      @NonNull TextInputEditText passwordField, @NonNull AppCompatButton providerAction,
      @NonNull TextView subTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.back = back;
    this.container = container;
    this.dismissLogin = dismissLogin;
    this.emailField = emailField;
    this.guidebook = guidebook;
    this.loadingOverlayLogin = loadingOverlayLogin;
    this.loginContainer = loginContainer;
    this.loginTitleContainer = loginTitleContainer;
    this.passwordField = passwordField;
    this.providerAction = providerAction;
    this.subTitle = subTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public LoginForPreviewView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLoginForPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoginForPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only builds the root's layout params; it is not attached here, and
    // attaching below needs a non-null parent.
    View root = inflater.inflate(R.layout.view_login_for_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoginForPreviewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      // Assigned from the root itself, so container and rootView are the same LoginForPreviewView;
      // a root of another class throws ClassCastException here.
      LoginForPreviewView container = (LoginForPreviewView) rootView;

      // Optional: id is left unchanged and no break follows, so a missing dismiss_login neither
      // stops binding nor becomes the reported id.
      TextView dismissLogin = ViewBindings.findChildViewById(rootView, R.id.dismiss_login);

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

      // Optional like dismissLogin; because id is untouched here, a later missing required view
      // such as passwordField is still the one the exception names.
      LinearLayout loginTitleContainer = ViewBindings.findChildViewById(rootView, R.id.loginTitleContainer);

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

      // Unlike the two optional views, subTitle is required, and a layout without it fails
      // binding.
      id = R.id.subTitle;
      TextView subTitle = ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewLoginForPreviewBinding((LoginForPreviewView) rootView, back, container,
          dismissLogin, emailField, guidebook, loadingOverlayLogin, loginContainer,
          loginTitleContainer, passwordField, providerAction, subTitle, title);
    }
    // Only required lookups reach this point. Example: with back, email_field, guidebook,
    // loading_overlay_login and login_container found but passwordField absent, id is
    // R.id.passwordField, whatever the optional lookups returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
