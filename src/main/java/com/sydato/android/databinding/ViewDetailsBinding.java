/*
 * Binds the details screen, which holds an optional banner and a required content section, each
 * exposed as its own nested binding rather than as raw views. bind finds both views by id and
 * delegates to ViewDetailsBannerBinding.bind and ViewDetailsContentBinding.bind. A missing banner
 * yields null, while a missing content view throws. The root is kept as a plain View without a
 * cast.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
public final class ViewDetailsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Null when the bound layout has no view with id banner; callers must check before using it.
   */
  @Nullable
  public final ViewDetailsBannerBinding banner;

  @NonNull
  public final ViewDetailsContentBinding content;

  private ViewDetailsBinding(@NonNull View rootView, @Nullable ViewDetailsBannerBinding banner,
      @NonNull ViewDetailsContentBinding content) {
    this.rootView = rootView;
    this.banner = banner;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The banner is optional in this layout
      id = R.id.banner;
      ViewDetailsBannerBinding banner;
      // A missing banner leaves the field null instead of breaking out. A banner that is present
      // must still contain all of its own children, or ViewDetailsBannerBinding.bind throws.
      View bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView != null) {
        banner = ViewDetailsBannerBinding.bind(bannerView);
      } else {
        banner = null;
      }

      // id is overwritten here, so only a missing content view can reach the throw; the banner id
      // is never named in the error.
      id = R.id.content;
      View contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }
      ViewDetailsContentBinding content = ViewDetailsContentBinding.bind(contentView);

      // rootView is stored uncast, so any View type is accepted as the root.
      return new ViewDetailsBinding(rootView, banner, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
