/*
 * Binds the guide setup screen's views after inflate has placed the layout directly inside a
 * caller's parent, which then serves as root. bind finds the content frame, title view, loading
 * overlay, toolbar and web view in that order. It throws a NullPointerException naming the first
 * absent id, so callers get either a complete binding or none.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideTitleView;
import com.sydato.android.privacy.AuthenticatedWebView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ViewGuideSetupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout content;

  @NonNull
  public final GuideTitleView guideTitleView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AuthenticatedWebView webView;

  private ViewGuideSetupBinding(@NonNull View rootView, @NonNull FrameLayout content,
      @NonNull GuideTitleView guideTitleView,
      @NonNull ComponentProgressIndeterminateOverlay loading, @NonNull Toolbar toolbar,
      @NonNull AuthenticatedWebView webView) {
    this.rootView = rootView;
    this.content = content;
    this.guideTitleView = guideTitleView;
    this.loading = loading;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideSetupBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Refuses a null parent explicitly because @NonNull is not checked at run time.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The inflated views are attached to parent, so the returned view is ignored and parent is
    // bound.
    inflater.inflate(R.layout.view_guide_setup, parent);
    return ViewGuideSetupBinding.bind(parent);
  }

  @NonNull
  public static ViewGuideSetupBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is updated before each lookup, so a break leaves it pointing at the view that was not
      // found.
      id = R.id.content;
      FrameLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.guideTitleView;
      GuideTitleView guideTitleView = ViewBindings.findChildViewById(rootView, id);
      if (guideTitleView == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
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

      // Reached only once all five lookups have returned views, and each is passed through
      // unchanged.
      return new ViewGuideSetupBinding(rootView, content, guideTitleView, loading, toolbar, webView);
    }
    // For example, a layout without the toolbar gives a message ending in that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
