/*
 * Binds the privacy center layout: a FrameLayout root whose children include an empty-state view,
 * a progress overlay and an AuthenticatedWebView. bind looks these three up by id beneath the
 * root, in that order, and returns a binding that holds them together with the root. The first one
 * missing raises a NullPointerException with its resource name.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.privacy.AuthenticatedWebView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ActivityPrivacyCenterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final AuthenticatedWebView webView;

  private ActivityPrivacyCenterBinding(@NonNull FrameLayout rootView,
      @NonNull SpaceAwareEmptyState emptyState,
      @NonNull ComponentProgressIndeterminateOverlay loading,
      @NonNull AuthenticatedWebView webView) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.loading = loading;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout params only. Attaching is done by addView when attachToParent
    // is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyCenterBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after the block report which view failed. For
    // example, with only webView missing, id is R.id.webView at the break.
    missingId: {
      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.webView;
      AuthenticatedWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws a ClassCastException at this cast, after all three
      // lookups have succeeded.
      return new ActivityPrivacyCenterBinding((FrameLayout) rootView, emptyState, loading, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
