/*
 * Binds the video player layout, whose views are inflated straight into a parent the caller
 * supplies, exposing an empty-state view and a WebView. Because the layout adds no separate root,
 * the binding's root is the parent itself.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ViewVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyWifiView;

  @NonNull
  public final WebView webView;

  private ViewVideoPlayerBinding(@NonNull View rootView,
      @NonNull SpaceAwareEmptyState emptyWifiView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.emptyWifiView = emptyWifiView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The only inflate overload: the layout must be inflated into a container, so parent is required
   * and checked explicitly.
   */
  @NonNull
  public static ViewVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so both looked-up views end
    // up under parent.
    inflater.inflate(R.layout.view_video_player, parent);
    // Binds against parent, so getRoot returns the caller's container rather than a view created
    // from the layout.
    return bind(parent);
  }

  @NonNull
  public static ViewVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.emptyWifiView;
      SpaceAwareEmptyState emptyWifiView = ViewBindings.findChildViewById(rootView, id);
      if (emptyWifiView == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // rootView is stored uncast, as a plain View, because here the root is whatever container
      // the views were inflated into.
      return new ViewVideoPlayerBinding(rootView, emptyWifiView, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
