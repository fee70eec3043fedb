/*
 * Holds typed references to the views of a web page screen whose root is a relative layout: image
 * buttons for navigation, a busy indicator, a PDF button and the web view. inflate builds the
 * layout without attaching it, adds it to the parent only on request, then hands the root to bind.
 * bind looks up each required child by id in a fixed order and stops at the first absent one,
 * throwing with that view's resource name. The container field is the root itself rather than a
 * looked-up child.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;

public final class WebviewactivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ProgressBar busyIndicator;

  @NonNull
  public final ImageView forwardButton;

  @NonNull
  public final LinearLayout navLayout;

  @NonNull
  public final ComponentButton openPdfButton;

  @NonNull
  public final ImageView refreshButton;

  @NonNull
  public final RelativeLayout webLayout;

  /**
   * Same object as the root view, since bind casts the root instead of searching for a child.
   */
  @NonNull
  public final RelativeLayout webLayoutContainer;

  @NonNull
  public final WebView webviewDisplay;

  private WebviewactivityBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backButton,
      @NonNull ProgressBar busyIndicator, @NonNull ImageView forwardButton,
      @NonNull LinearLayout navLayout, @NonNull ComponentButton openPdfButton,
      @NonNull ImageView refreshButton, @NonNull RelativeLayout webLayout,
      @NonNull RelativeLayout webLayoutContainer, @NonNull WebView webviewDisplay) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.busyIndicator = busyIndicator;
    this.forwardButton = forwardButton;
    this.navLayout = navLayout;
    this.openPdfButton = openPdfButton;
    this.refreshButton = refreshButton;
    this.webLayout = webLayout;
    this.webLayoutContainer = webLayoutContainer;
    this.webviewDisplay = webviewDisplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebviewactivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a root with no parent and leaves attaching it to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebviewactivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding the view afterwards keeps the returned view as the layout's
    // own root, so bind receives the relative layout rather than the parent; a given parent still
    // supplies the layout parameters used during inflation.
    View root = inflater.inflate(R.layout.webviewactivity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebviewactivityBinding bind(@NonNull View rootView) {
    // The id of the first missing required view is reported by its resource name.
    int id;
    // Each step sets id before searching, so after a break the error path names exactly the view
    // that was missing, and later views are not checked once one fails.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.busyIndicator;
      ProgressBar busyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (busyIndicator == null) {
        break missingId;
      }

      id = R.id.forwardButton;
      ImageView forwardButton = ViewBindings.findChildViewById(rootView, id);
      if (forwardButton == null) {
        break missingId;
      }

      id = R.id.navLayout;
      LinearLayout navLayout = ViewBindings.findChildViewById(rootView, id);
      if (navLayout == null) {
        break missingId;
      }

      id = R.id.openPdfButton;
      ComponentButton openPdfButton = ViewBindings.findChildViewById(rootView, id);
      if (openPdfButton == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.webLayout;
      RelativeLayout webLayout = ViewBindings.findChildViewById(rootView, id);
      if (webLayout == null) {
        break missingId;
      }

      // No lookup happens here: the root serves as the container. If the root is not a
      // RelativeLayout, this cast throws a ClassCastException rather than the missing-view error.
      RelativeLayout webLayoutContainer = (RelativeLayout) rootView;

      id = R.id.webviewDisplay;
      WebView webviewDisplay = ViewBindings.findChildViewById(rootView, id);
      if (webviewDisplay == null) {
        break missingId;
      }

      return new WebviewactivityBinding((RelativeLayout) rootView, backButton, busyIndicator,
          forwardButton, navLayout, openPdfButton, refreshButton, webLayout, webLayoutContainer,
          webviewDisplay);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
