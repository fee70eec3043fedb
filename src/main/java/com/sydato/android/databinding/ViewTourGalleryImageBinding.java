/*
 * Binds one gallery page: a TourGalleryImageView root with header and footer RelativeLayouts, a
 * page number label, a caption label and an ImageViewTouch for the stop image. inflate creates the
 * view tree and passes it to bind, which looks up the five children in alphabetical order. The
 * first child found missing is the one reported, and no binding is created in that case.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.gallery.TourGalleryImageView;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

public final class ViewTourGalleryImageBinding implements ViewBinding {
  @NonNull
  private final TourGalleryImageView rootView;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView pageNumber;

  /**
   * Typed as ImageViewTouch from the imagezoom library rather than ImageView, so that class's own
   * methods can be called without a cast.
   */
  @NonNull
  public final ImageViewTouch stopImage;

  private ViewTourGalleryImageBinding(@NonNull TourGalleryImageView rootView,
      @NonNull TextView captionText, @NonNull RelativeLayout footer,
      @NonNull RelativeLayout header, @NonNull TextView pageNumber,
      @NonNull ImageViewTouch stopImage) {
    this.rootView = rootView;
    this.captionText = captionText;
    this.footer = footer;
    this.header = header;
    this.pageNumber = pageNumber;
    this.stopImage = stopImage;
  }

  @Override
  @NonNull
  public TourGalleryImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourGalleryImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTourGalleryImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; addView attaches it
    // afterwards when requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tour_gallery_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTourGalleryImageBinding bind(@NonNull View rootView) {
    // Assigned before each lookup so that, after a break, it names the first missing child, from
    // captionText through stopImage.
    int id;
    missingId: {
      id = R.id.captionText;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.pageNumber;
      TextView pageNumber = ViewBindings.findChildViewById(rootView, id);
      if (pageNumber == null) {
        break missingId;
      }

      id = R.id.stopImage;
      ImageViewTouch stopImage = ViewBindings.findChildViewById(rootView, id);
      if (stopImage == null) {
        break missingId;
      }

      // Assumes the layout's root is a TourGalleryImageView; any other root raises
      // ClassCastException after every child was found.
      return new ViewTourGalleryImageBinding((TourGalleryImageView) rootView, captionText, footer,
          header, pageNumber, stopImage);
    }
    // Reached only by a break; getResourceName gives the readable id name used in the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
