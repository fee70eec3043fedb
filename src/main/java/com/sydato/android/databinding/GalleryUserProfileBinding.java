/*
 * Holds typed references to the gallery_user_profile layout, whose root is a
 * GalleryUserProfileView that is also exposed as userContainer. inflate builds the tree and passes
 * it to bind. bind looks up avatarContainer, profileImage and username among the root's
 * descendants and stores them in final fields. If any is missing, it throws a NullPointerException
 * naming the first missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.android.R;
import com.sydato.android.feature.photos.gallery.GalleryUserProfileView;

public final class GalleryUserProfileBinding implements ViewBinding {
  @NonNull
  private final GalleryUserProfileView rootView;

  @NonNull
  public final ShadowLayout avatarContainer;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final GalleryUserProfileView userContainer;

  @NonNull
  public final TextView username;

  private GalleryUserProfileBinding(@NonNull GalleryUserProfileView rootView,
      @NonNull ShadowLayout avatarContainer, @NonNull ImageView profileImage,
      @NonNull GalleryUserProfileView userContainer, @NonNull TextView username) {
    this.rootView = rootView;
    this.avatarContainer = avatarContainer;
    this.profileImage = profileImage;
    this.userContainer = userContainer;
    this.username = username;
  }

  @Override
  @NonNull
  public GalleryUserProfileView getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand so bind receives the new root; a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_user_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryUserProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatarContainer;
      ShadowLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.profileImage;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      // Cast between lookups: a root of another type throws ClassCastException here, after
      // avatarContainer and profileImage were found but before username is checked.
      GalleryUserProfileView userContainer = (GalleryUserProfileView) rootView;

      id = R.id.username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      return new GalleryUserProfileBinding((GalleryUserProfileView) rootView, avatarContainer,
          profileImage, userContainer, username);
    }
    // id holds the failed lookup; a missing username gives a message whose name ends in
    // id/username.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
