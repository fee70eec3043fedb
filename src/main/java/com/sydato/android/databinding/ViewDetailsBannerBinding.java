/*
 * Binds the details banner: a RelativeLayout root holding a BannerView and a BannerOverlayBase
 * overlay, both required. bind resolves banner_view, then overlay, and throws naming the first one
 * absent. ViewDetailsBinding calls the same bind on its optional banner child, so a banner that is
 * present but incomplete fails there too.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.BannerOverlayBase;
import com.sydato.android.app.activity.guide.details.BannerView;

public final class ViewDetailsBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BannerView bannerView;

  @NonNull
  public final BannerOverlayBase overlay;

  private ViewDetailsBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull BannerView bannerView, @NonNull BannerOverlayBase overlay) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.overlay = overlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root the parent's layout params but keeps
    // attaching to the addView below.
    View root = inflater.inflate(R.layout.view_details_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up by R.id.banner_view, so when it is missing the error names banner_view, not the
      // field name bannerView.
      id = R.id.banner_view;
      BannerView bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.overlay;
      BannerOverlayBase overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout after both children are found. When called from
      // ViewDetailsBinding, rootView is the view with id banner, so that view must be a
      // RelativeLayout.
      return new ViewDetailsBannerBinding((RelativeLayout) rootView, bannerView, overlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
