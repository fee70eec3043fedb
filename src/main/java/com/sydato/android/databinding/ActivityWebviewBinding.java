/*
 * Binds the activity_webview layout: a RelativeLayout root with five required children, a
 * ComponentButton, a loading overlay, a LinearLayout, a Toolbar and a WebView. Both inflate
 * overloads create the tree and hand it to bind. bind checks the children one after another by id
 * and returns the object only when all five exist. Otherwise it throws with the resource name of
 * the first missing one. Fields are final public references, so callers reach the views directly.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivityWebviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentButton enableNetworkButton;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingView;

  @NonNull
  public final LinearLayout noNetworkView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  private ActivityWebviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentButton enableNetworkButton,
      @NonNull ComponentProgressIndeterminateOverlay loadingView,
      @NonNull LinearLayout noNetworkView, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.enableNetworkButton = enableNetworkButton;
    this.loadingView = loadingView;
    this.noNetworkView = noNetworkView;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root take layout params. addView
    // then attaches it only when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWebviewBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is enableNetworkButton, loadingView, noNetworkView, toolbar, webView. If, say,
    // the first two are found but noNetworkView is not, id is R.id.noNetworkView at the break. The
    // message then reports that name even if later views are also missing.
    missingId: {
      id = R.id.enableNetworkButton;
      ComponentButton enableNetworkButton = ViewBindings.findChildViewById(rootView, id);
      if (enableNetworkButton == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ComponentProgressIndeterminateOverlay loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.noNetworkView;
      LinearLayout noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; otherwise this cast throws ClassCastException after all
      // lookups have passed.
      return new ActivityWebviewBinding((RelativeLayout) rootView, enableNetworkButton,
          loadingView, noNetworkView, toolbar, webView);
    }
    // Reached only via break, with id pointing at the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
