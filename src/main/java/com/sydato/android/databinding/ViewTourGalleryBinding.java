/*
 * Inflates or wraps the tour gallery layout, a TourGalleryView root holding one ViewPager, and
 * exposes that pager after a single lookup in bind. If the pager is missing, construction stops
 * with an exception naming its id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.gallery.TourGalleryView;

public final class ViewTourGalleryBinding implements ViewBinding {
  @NonNull
  private final TourGalleryView rootView;

  /**
   * Found under the resource id view_pager, not viewPager, so renaming that layout id means
   * changing the lookup in bind.
   */
  @NonNull
  public final ViewPager viewPager;

  private ViewTourGalleryBinding(@NonNull TourGalleryView rootView, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public TourGalleryView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTourGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false and the view is added below only when attachToParent is true; that case
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tour_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTourGalleryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      // Leaving the block with id still set to view_pager lets the code after it report that name.
      if (viewPager == null) {
        break missingId;
      }

      // Assumes the root is a TourGalleryView; any other root raises ClassCastException.
      return new ViewTourGalleryBinding((TourGalleryView) rootView, viewPager);
    }
    // Turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
