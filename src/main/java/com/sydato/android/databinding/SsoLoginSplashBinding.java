/*
 * Binds the single sign-on splash screen, whose root is an SSOLoginSplashView, giving typed access
 * to its controls and message area. inflate builds the tree from R.layout.sso_login_splash and
 * passes it to bind. bind finds eight children in order and fails with the first missing ID. The
 * ssoSplash field is not looked up at all: it is the root view itself, so it and getRoot return
 * the same object.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.spaces.authentication.SSOLoginSplashHeader;
import com.sydato.android.spaces.view.SSOLoginSplashView;
import com.sydato.ui.component.Callout;

public final class SsoLoginSplashBinding implements ViewBinding {
  @NonNull
  private final SSOLoginSplashView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final SSOLoginSplashHeader header;

  @NonNull
  public final Callout logoutCallout;

  @NonNull
  public final TextView mainMessage;

  @NonNull
  public final LinearLayout messageContainer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatButton ssoLoginButton;

  /**
   * Same object as rootView; both names point at the splash view.
   */
  @NonNull
  public final SSOLoginSplashView ssoSplash;

  private SsoLoginSplashBinding(@NonNull SSOLoginSplashView rootView,
      @NonNull ImageView closeButton, @NonNull RelativeLayout container,
      @NonNull SSOLoginSplashHeader header, @NonNull Callout logoutCallout,
      @NonNull TextView mainMessage, @NonNull LinearLayout messageContainer,
      @NonNull ProgressBar progressBar, @NonNull AppCompatButton ssoLoginButton,
      @NonNull SSOLoginSplashView ssoSplash) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.container = container;
    this.header = header;
    this.logoutCallout = logoutCallout;
    this.mainMessage = mainMessage;
    this.messageContainer = messageContainer;
    this.progressBar = progressBar;
    this.ssoLoginButton = ssoLoginButton;
    this.ssoSplash = ssoSplash;
  }

  @Override
  @NonNull
  public SSOLoginSplashView getRoot() {
    return rootView;
  }

  @NonNull
  public static SsoLoginSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SsoLoginSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sso_login_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SsoLoginSplashBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run closeButton first and ssoLoginButton last, and id is updated before each one so
    // a break reports exactly the view that failed; only the first missing view is reported, even
    // if several are absent.
    missingId: {
      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.header;
      // SSOLoginSplashHeader and Callout are found by ID like the platform widgets, so a view of
      // an unrelated class at these IDs throws ClassCastException on assignment.
      SSOLoginSplashHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.logoutCallout;
      Callout logoutCallout = ViewBindings.findChildViewById(rootView, id);
      if (logoutCallout == null) {
        break missingId;
      }

      id = R.id.mainMessage;
      TextView mainMessage = ViewBindings.findChildViewById(rootView, id);
      if (mainMessage == null) {
        break missingId;
      }

      id = R.id.messageContainer;
      LinearLayout messageContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageContainer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.ssoLoginButton;
      AppCompatButton ssoLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (ssoLoginButton == null) {
        break missingId;
      }

      // No lookup is needed because the splash view is the root; the cast throws
      // ClassCastException if bind is handed some other view type.
      SSOLoginSplashView ssoSplash = (SSOLoginSplashView) rootView;

      return new SsoLoginSplashBinding((SSOLoginSplashView) rootView, closeButton, container,
          header, logoutCallout, mainMessage, messageContainer, progressBar, ssoLoginButton,
          ssoSplash);
    }
    // getResourceName converts the integer ID kept in id into its package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
