/*
 * Binds a layout whose views are inflated straight into a parent the caller supplies, so that
 * parent serves as the root. inflate attaches the layout's views to parent, then binds against
 * parent and returns references to the close image and the view switcher. The root's type is never
 * checked, because it is held only as a plain View.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewInviteOnlyContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final ViewSwitcher inviteOnlyViewSwitcher;

  private ViewInviteOnlyContainerBinding(@NonNull View rootView, @NonNull ImageView close,
      @NonNull ViewSwitcher inviteOnlyViewSwitcher) {
    this.rootView = rootView;
    this.close = close;
    this.inviteOnlyViewSwitcher = inviteOnlyViewSwitcher;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewInviteOnlyContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the layout's views are added directly to it; this check fails
    // fast with the argument's name instead of failing somewhere inside inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_invite_only_container, parent);
    // bind runs against parent rather than against the value inflate returned, because the views
    // now live in parent; getRoot later returns parent itself.
    return bind(parent);
  }

  @NonNull
  public static ViewInviteOnlyContainerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.inviteOnlyViewSwitcher;
      ViewSwitcher inviteOnlyViewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (inviteOnlyViewSwitcher == null) {
        break missingId;
      }

      return new ViewInviteOnlyContainerBinding(rootView, close, inviteOnlyViewSwitcher);
    }
    // Only two ids can reach here: R.id.close when the image is missing, or
    // R.id.inviteOnlyViewSwitcher when the image exists but the switcher does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
