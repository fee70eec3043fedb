/*
 * Binds the item_album_photo layout: an AlbumPhotoView root with one required ImageView, whose ID
 * is album_photo. inflate builds the tree and passes it to bind. bind throws a
 * NullPointerException naming that ID when the image view is missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feature.photos.album.AlbumPhotoView;

public final class ItemAlbumPhotoBinding implements ViewBinding {
  @NonNull
  private final AlbumPhotoView rootView;

  /**
   * Field name albumPhoto maps to the view with ID album_photo in the layout.
   */
  @NonNull
  public final ImageView albumPhoto;

  private ItemAlbumPhotoBinding(@NonNull AlbumPhotoView rootView, @NonNull ImageView albumPhoto) {
    this.rootView = rootView;
    this.albumPhoto = albumPhoto;
  }

  @Override
  @NonNull
  public AlbumPhotoView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlbumPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added manually when requested; a null parent with attachToParent
    // true fails at addView.
    View root = inflater.inflate(R.layout.item_album_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlbumPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ID is assigned inline, so the error path below can still report it after a failed
      // lookup.
      ImageView albumPhoto = ViewBindings.findChildViewById(rootView, id = R.id.album_photo);
      if (albumPhoto == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not an AlbumPhotoView.
      return new ItemAlbumPhotoBinding((AlbumPhotoView) rootView, albumPhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
