/*
 * Gives typed access to the view_profile_avatar_container layout, whose root is a
 * ProfileAvatarContainerView holding a collapsing toolbar, cover image and overlay, avatar, name
 * text, parallax container and toolbar. bind exposes the root a second time as appBar and looks up
 * the seven children one at a time in a fixed order. At the first lookup that returns null it
 * stops and throws a NullPointerException naming that child's ID, so a built binding has all nine
 * fields non-null.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sydato.attendees.ProfileAvatarContainerView;
import com.sydato.attendees.R;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.component.Overlay;

public final class ViewProfileAvatarContainerBinding implements ViewBinding {
  @NonNull
  private final ProfileAvatarContainerView rootView;

  /**
   * Holds the same object as rootView, because bind assigns the root itself here rather than
   * looking up a child.
   */
  @NonNull
  public final ProfileAvatarContainerView appBar;

  @NonNull
  public final CircularUserImageView avatar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final Overlay coverOverlay;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout parallaxContainer;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Argument order must match the call in bind: rootView, appBar, then the seven children in
   * lookup order.
   */
  private ViewProfileAvatarContainerBinding(@NonNull ProfileAvatarContainerView rootView,
      @NonNull ProfileAvatarContainerView appBar, @NonNull CircularUserImageView avatar,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout, @NonNull ImageView coverImage,
      @NonNull Overlay coverOverlay, @NonNull TextView name,
      @NonNull LinearLayout parallaxContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.avatar = avatar;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.coverImage = coverImage;
    this.coverOverlay = coverOverlay;
    this.name = name;
    this.parallaxContainer = parallaxContainer;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ProfileAvatarContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileAvatarContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileAvatarContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes inflate return this layout's root rather than the parent, which the cast in bind
    // depends on.
    View root = inflater.inflate(R.layout.view_profile_avatar_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileAvatarContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id left on the failing ID; a successful
    // pass returns before reaching the throw.
    missingId: {
      // This cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // even when every child is present.
      ProfileAvatarContainerView appBar = (ProfileAvatarContainerView) rootView;

      // The lookups run in a fixed order, and bind stops at the first null one.
      id = R.id.avatar;
      CircularUserImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.coverOverlay;
      Overlay coverOverlay = ViewBindings.findChildViewById(rootView, id);
      if (coverOverlay == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parallaxContainer;
      LinearLayout parallaxContainer = ViewBindings.findChildViewById(rootView, id);
      if (parallaxContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reaching here means every lookup returned non-null, so no field of the binding is null.
      return new ViewProfileAvatarContainerBinding((ProfileAvatarContainerView) rootView, appBar,
          avatar, collapsingToolbarLayout, coverImage, coverOverlay, name, parallaxContainer,
          toolbar);
    }
    // Only the first missing view is reported: with both coverImage and name absent, the search
    // stops at coverImage, so its name is the one in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
