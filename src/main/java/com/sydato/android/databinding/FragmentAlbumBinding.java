/*
 * Binds the photo album screen: a CoordinatorLayout root with an empty-state block, an upload
 * button, the photo list and its pull-to-refresh container. The empty-state block is exposed
 * through its own ViewEmptyAlbumBinding, and the other three are direct view references. Both
 * inflate overloads funnel into bind, which checks four ids in order and throws on the first that
 * is missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydato.android.R;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class FragmentAlbumBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ViewEmptyAlbumBinding photoAlbumEmpty;

  @NonNull
  public final FloatingActionButton photoUploadFab;

  @NonNull
  public final GuidebookRecyclerView photosRecyclerView;

  @NonNull
  public final SwipeRefreshLayout photosSwipeContainer;

  private FragmentAlbumBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ViewEmptyAlbumBinding photoAlbumEmpty,
      @NonNull FloatingActionButton photoUploadFab,
      @NonNull GuidebookRecyclerView photosRecyclerView,
      @NonNull SwipeRefreshLayout photosSwipeContainer) {
    this.rootView = rootView;
    this.photoAlbumEmpty = photoAlbumEmpty;
    this.photoUploadFab = photoUploadFab;
    this.photosRecyclerView = photosRecyclerView;
    this.photosSwipeContainer = photosSwipeContainer;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_album, parent, false);
    // Attaching by hand after inflating with attachToRoot false keeps root pointing at the
    // inflated layout for bind.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAlbumBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids here use snake_case resource names. The field photoAlbumEmpty corresponds to
      // R.id.photo_album_empty, and the same mapping applies to the next three lookups.
      id = R.id.photo_album_empty;
      View photoAlbumEmpty = ViewBindings.findChildViewById(rootView, id);
      if (photoAlbumEmpty == null) {
        break missingId;
      }
      // The nested bind runs immediately, before photo_upload_fab is looked up. Whatever
      // ViewEmptyAlbumBinding.bind does with that view therefore happens ahead of the remaining
      // lookups.
      ViewEmptyAlbumBinding binding_photoAlbumEmpty = ViewEmptyAlbumBinding.bind(photoAlbumEmpty);

      id = R.id.photo_upload_fab;
      FloatingActionButton photoUploadFab = ViewBindings.findChildViewById(rootView, id);
      if (photoUploadFab == null) {
        break missingId;
      }

      id = R.id.photos_recycler_view;
      GuidebookRecyclerView photosRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photosRecyclerView == null) {
        break missingId;
      }

      id = R.id.photos_swipe_container;
      SwipeRefreshLayout photosSwipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (photosSwipeContainer == null) {
        break missingId;
      }

      // Root is cast to CoordinatorLayout, so bind accepts only views of that type even though its
      // parameter is View.
      return new FragmentAlbumBinding((CoordinatorLayout) rootView, binding_photoAlbumEmpty,
          photoUploadFab, photosRecyclerView, photosSwipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
