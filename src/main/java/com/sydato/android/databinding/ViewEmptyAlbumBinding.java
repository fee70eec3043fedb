/*
 * Wraps the single-view view_empty_album layout, whose root is a SpaceAwareEmptyState that is also
 * its only named view. bind does no child lookups, so it has no missing-id path; it only rejects
 * null and casts the root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ViewEmptyAlbumBinding implements ViewBinding {
  @NonNull
  private final SpaceAwareEmptyState rootView;

  @NonNull
  public final SpaceAwareEmptyState noPhotosContainer;

  private ViewEmptyAlbumBinding(@NonNull SpaceAwareEmptyState rootView,
      @NonNull SpaceAwareEmptyState noPhotosContainer) {
    this.rootView = rootView;
    this.noPhotosContainer = noPhotosContainer;
  }

  @Override
  @NonNull
  public SpaceAwareEmptyState getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, the root is inflated without parent LayoutParams and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyAlbumBinding bind(@NonNull View rootView) {
    // A cast of null succeeds in Java, so without this check a null root would be stored in both
    // fields instead of failing here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SpaceAwareEmptyState noPhotosContainer = (SpaceAwareEmptyState) rootView;

    // Both fields hold the same object, and a root of any other type has already thrown
    // ClassCastException at the cast above.
    return new ViewEmptyAlbumBinding((SpaceAwareEmptyState) rootView, noPhotosContainer);
  }
}
