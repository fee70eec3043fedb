/*
 * Binds the photo gallery layout: a FrameLayout root with a ViewPager for the photos and a
 * progress overlay. bind looks up the overlay before the pager, so when both are missing the
 * exception names loadingOverlay's id. Construction happens only after both are found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class FragmentGalleryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  @NonNull
  public final ViewPager photoGalleryViewPager;

  private FragmentGalleryBinding(@NonNull FrameLayout rootView,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
      @NonNull ViewPager photoGalleryViewPager) {
    this.rootView = rootView;
    this.loadingOverlay = loadingOverlay;
    this.photoGalleryViewPager = photoGalleryViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    // Parent-less form of the three-argument inflate; the caller attaches getRoot() itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true. The separate addView call below
    // does the attaching and leaves root pointing at the FrameLayout.
    View root = inflater.inflate(R.layout.fragment_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loadingOverlay;
      ComponentProgressIndeterminateOverlay loadingOverlay =
          ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      // The pager's resource name is photo_gallery_view_pager, unlike loadingOverlay, whose id
      // matches its field name.
      id = R.id.photo_gallery_view_pager;
      ViewPager photoGalleryViewPager = ViewBindings.findChildViewById(rootView, id);
      if (photoGalleryViewPager == null) {
        break missingId;
      }

      return new FragmentGalleryBinding((FrameLayout) rootView, loadingOverlay,
          photoGalleryViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
