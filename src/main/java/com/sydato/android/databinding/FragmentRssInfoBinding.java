/*
 * Holds typed references to the nine views of the fragment_rss_info layout, from the header and
 * title text to the web view and the more button. inflate builds the tree and passes its root to
 * bind, which looks each view up among the root's descendants in a fixed order. The first lookup
 * that returns null aborts with a NullPointerException naming that id. Otherwise the root is cast
 * to RelativeLayout and everything is stored in final fields.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.GBWebView;
import com.sydato.ui.component.Keyline;

public final class FragmentRssInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Keyline headerShine;

  @NonNull
  public final RelativeLayout rssHeader;

  @NonNull
  public final RelativeLayout rssMore;

  @NonNull
  public final TextView rssMoreButton;

  @NonNull
  public final LinearLayout rssText;

  @NonNull
  public final TextView rssTime;

  @NonNull
  public final TextView rssTitle;

  @NonNull
  public final GBWebView rssWebView;

  @NonNull
  public final RelativeLayout slidingView;

  /**
   * Private, so instances exist only through bind, after every reference has been checked for
   * null.
   */
  private FragmentRssInfoBinding(@NonNull RelativeLayout rootView, @NonNull Keyline headerShine,
      @NonNull RelativeLayout rssHeader, @NonNull RelativeLayout rssMore,
      @NonNull TextView rssMoreButton, @NonNull LinearLayout rssText, @NonNull TextView rssTime,
      @NonNull TextView rssTitle, @NonNull GBWebView rssWebView,
      @NonNull RelativeLayout slidingView) {
    this.rootView = rootView;
    this.headerShine = headerShine;
    this.rssHeader = rssHeader;
    this.rssMore = rssMore;
    this.rssMoreButton = rssMoreButton;
    this.rssText = rssText;
    this.rssTime = rssTime;
    this.rssTitle = rssTitle;
    this.rssWebView = rssWebView;
    this.slidingView = slidingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, leaving the root detached and without container layout params.
   */
  @NonNull
  public static FragmentRssInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRssInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches manually so the returned view is the new root; when attachToParent
    // is true, the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_rss_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRssInfoBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives every check one shared exit: a break skips the constructor and
    // leaves id set to the view that was not found.
    missingId: {
      id = R.id.headerShine;
      Keyline headerShine = ViewBindings.findChildViewById(rootView, id);
      if (headerShine == null) {
        break missingId;
      }

      id = R.id.rssHeader;
      RelativeLayout rssHeader = ViewBindings.findChildViewById(rootView, id);
      if (rssHeader == null) {
        break missingId;
      }

      id = R.id.rssMore;
      RelativeLayout rssMore = ViewBindings.findChildViewById(rootView, id);
      if (rssMore == null) {
        break missingId;
      }

      id = R.id.rssMoreButton;
      TextView rssMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (rssMoreButton == null) {
        break missingId;
      }

      id = R.id.rssText;
      LinearLayout rssText = ViewBindings.findChildViewById(rootView, id);
      if (rssText == null) {
        break missingId;
      }

      id = R.id.rssTime;
      TextView rssTime = ViewBindings.findChildViewById(rootView, id);
      if (rssTime == null) {
        break missingId;
      }

      id = R.id.rssTitle;
      TextView rssTitle = ViewBindings.findChildViewById(rootView, id);
      if (rssTitle == null) {
        break missingId;
      }

      id = R.id.rssWebView;
      GBWebView rssWebView = ViewBindings.findChildViewById(rootView, id);
      if (rssWebView == null) {
        break missingId;
      }

      // Here slidingView is a descendant with its own id, so it is searched for and checked rather
      // than taken from the root.
      id = R.id.slidingView;
      RelativeLayout slidingView = ViewBindings.findChildViewById(rootView, id);
      if (slidingView == null) {
        break missingId;
      }

      return new FragmentRssInfoBinding((RelativeLayout) rootView, headerShine, rssHeader, rssMore,
          rssMoreButton, rssText, rssTime, rssTitle, rssWebView, slidingView);
    }
    // Converts the failing id into its package:id/entry name, so a missing web view yields a
    // message naming id/rssWebView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
