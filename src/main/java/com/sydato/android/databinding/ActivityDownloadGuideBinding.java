/*
 * Binds the download guide screen, a WindowInsetsFrameLayout root holding nine children that bind
 * looks up by id in declaration order. Either inflate overload builds the tree and passes its root
 * to bind. The first missing id ends the search, and its resource name is reported in a
 * NullPointerException. The root is held twice, privately as rootView_ for getRoot and publicly as
 * rootView, and both fields refer to the same object, so callers can use either.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.guide_download.DownloadDetailsView;
import com.sydato.android.home.guide_download.ViewMoreView;
import com.sydato.android.home.passphrase.FakeStatusBackground;
import com.sydato.android.view.WindowInsetsFrameLayout;
import com.sydato.ui.component.Overlay;

public final class ActivityDownloadGuideBinding implements ViewBinding {
  /**
   * Backs getRoot. The trailing underscore keeps it apart from the public rootView field, which
   * holds the same instance.
   */
  @NonNull
  private final WindowInsetsFrameLayout rootView_;

  @NonNull
  public final ImageView close;

  @NonNull
  public final DownloadDetailsView downloadDetails;

  @NonNull
  public final CardView downloadDetailsCard;

  @NonNull
  public final FakeStatusBackground fakeStatusBackground;

  /**
   * Typed only as View, so callers get no subclass-specific methods from it without a cast.
   */
  @NonNull
  public final View gradient;

  @NonNull
  public final Overlay overlay;

  /**
   * Public handle on the root layout, the same instance getRoot returns, filled from the cast in
   * bind rather than from a lookup.
   */
  @NonNull
  public final WindowInsetsFrameLayout rootView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout solid;

  @NonNull
  public final ViewMoreView viewMore;

  private ActivityDownloadGuideBinding(@NonNull WindowInsetsFrameLayout rootView_,
      @NonNull ImageView close, @NonNull DownloadDetailsView downloadDetails,
      @NonNull CardView downloadDetailsCard, @NonNull FakeStatusBackground fakeStatusBackground,
      @NonNull View gradient, @NonNull Overlay overlay, @NonNull WindowInsetsFrameLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull LinearLayout solid,
      @NonNull ViewMoreView viewMore) {
    this.rootView_ = rootView_;
    this.close = close;
    this.downloadDetails = downloadDetails;
    this.downloadDetailsCard = downloadDetailsCard;
    this.fakeStatusBackground = fakeStatusBackground;
    this.gradient = gradient;
    this.overlay = overlay;
    this.rootView = rootView;
    this.scrollView = scrollView;
    this.solid = solid;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public WindowInsetsFrameLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static ActivityDownloadGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach fixed to false, inflate returns the layout root, which bind needs. A true
    // attachToParent then adds the root by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_download_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadGuideBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    // Each null result breaks straight to the throw below, so lookups after the first missing view
    // never run and only that one id is named.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.downloadDetails;
      DownloadDetailsView downloadDetails = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetails == null) {
        break missingId;
      }

      id = R.id.downloadDetailsCard;
      CardView downloadDetailsCard = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsCard == null) {
        break missingId;
      }

      id = R.id.fakeStatusBackground;
      FakeStatusBackground fakeStatusBackground = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBackground == null) {
        break missingId;
      }

      id = R.id.gradient;
      View gradient = ViewBindings.findChildViewById(rootView, id);
      if (gradient == null) {
        break missingId;
      }

      id = R.id.overlay;
      Overlay overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root is cast here, between the overlay and scrollView lookups. A root of another type
      // therefore throws ClassCastException only after the first six children were found and
      // before scrollView is looked up.
      WindowInsetsFrameLayout rootView_ = (WindowInsetsFrameLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.solid;
      LinearLayout solid = ViewBindings.findChildViewById(rootView, id);
      if (solid == null) {
        break missingId;
      }

      id = R.id.viewMore;
      ViewMoreView viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // The first argument fills the private getRoot field, and the local rootView_ fills the
      // public rootView field. Both are the same root, and only the names cross over between local
      // and parameter.
      return new ActivityDownloadGuideBinding((WindowInsetsFrameLayout) rootView, close,
          downloadDetails, downloadDetailsCard, fakeStatusBackground, gradient, overlay, rootView_,
          scrollView, solid, viewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
