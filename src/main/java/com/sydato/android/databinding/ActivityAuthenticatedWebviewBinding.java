/*
 * Binds the authenticated web view screen: a RelativeLayout root with a toolbar, an
 * AuthenticatedWebView and a progress overlay. Both inflate overloads route into bind, which
 * locates the three children in order. bind returns a binding only when all three are present;
 * otherwise it throws with the missing view's resource name.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.privacy.AuthenticatedWebView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivityAuthenticatedWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AuthenticatedWebView webView;

  private ActivityAuthenticatedWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentProgressIndeterminateOverlay loadingView, @NonNull Toolbar toolbar,
      @NonNull AuthenticatedWebView webView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticatedWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticatedWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater; the root is added manually afterwards, so
    // parent may be null only when attachToParent is false.
    View root = inflater.inflate(R.layout.activity_authenticated_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticatedWebviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so the failure path can name the child. With toolbar and
      // webView both missing, toolbar is reported.
      id = R.id.loadingView;
      ComponentProgressIndeterminateOverlay loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      AuthenticatedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast runs after all lookups succeed, so a root that is not a RelativeLayout throws
      // ClassCastException rather than the missing-view error.
      return new ActivityAuthenticatedWebviewBinding((RelativeLayout) rootView, loadingView,
          toolbar, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
