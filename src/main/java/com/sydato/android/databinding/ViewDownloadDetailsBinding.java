/*
 * Wraps view_download_details, a LinearLayout holding a description view, a location view, a
 * download button, a header, a LocationViewCompat map and its frame. inflate creates the tree and
 * hands it to bind, which checks six ids in order and fails on the first absent one. The header
 * differs from the rest: its view is passed to ViewDownloadDetailsHeaderBinding.bind and the field
 * keeps that nested binding. Callers therefore reach the header's children through
 * downloadDetailsHeader rather than through a plain view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.guide_download.DownloadButton;
import com.sydato.android.home.guide_download.DownloadDescriptionView;
import com.sydato.android.home.guide_download.DownloadLocationView;
import com.sydato.android.mapview.LocationViewCompat;

public final class ViewDownloadDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DownloadDescriptionView detailsDescription;

  @NonNull
  public final DownloadLocationView detailsLocation;

  @NonNull
  public final DownloadButton downloadButton;

  /**
   * This field holds a nested binding, not a view; bind builds it from the child with id
   * downloadDetailsHeader.
   */
  @NonNull
  public final ViewDownloadDetailsHeaderBinding downloadDetailsHeader;

  @NonNull
  public final LocationViewCompat locationMap;

  @NonNull
  public final FrameLayout mapFrame;

  private ViewDownloadDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull DownloadDescriptionView detailsDescription,
      @NonNull DownloadLocationView detailsLocation, @NonNull DownloadButton downloadButton,
      @NonNull ViewDownloadDetailsHeaderBinding downloadDetailsHeader,
      @NonNull LocationViewCompat locationMap, @NonNull FrameLayout mapFrame) {
    this.rootView = rootView;
    this.detailsDescription = detailsDescription;
    this.detailsLocation = detailsLocation;
    this.downloadButton = downloadButton;
    this.downloadDetailsHeader = downloadDetailsHeader;
    this.locationMap = locationMap;
    this.mapFrame = mapFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDownloadDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens below when attachToParent is true,
    // and then a null parent makes addView throw.
    View root = inflater.inflate(R.layout.view_download_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDownloadDetailsBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view; id then holds its resource id.
    int id;
    missingId: {
      id = R.id.detailsDescription;
      DownloadDescriptionView detailsDescription = ViewBindings.findChildViewById(rootView, id);
      if (detailsDescription == null) {
        break missingId;
      }

      id = R.id.detailsLocation;
      DownloadLocationView detailsLocation = ViewBindings.findChildViewById(rootView, id);
      if (detailsLocation == null) {
        break missingId;
      }

      id = R.id.downloadButton;
      DownloadButton downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = R.id.downloadDetailsHeader;
      // This child is looked up as a plain View because it is used only as input to the nested
      // bind below.
      View downloadDetailsHeader = ViewBindings.findChildViewById(rootView, id);
      if (downloadDetailsHeader == null) {
        break missingId;
      }
      // The nested bind runs before locationMap and mapFrame are checked, so it works on the
      // header even if a later lookup then fails. It sits outside the missingId handling, so any
      // exception it raises passes straight out of this method.
      ViewDownloadDetailsHeaderBinding binding_downloadDetailsHeader = ViewDownloadDetailsHeaderBinding.bind(downloadDetailsHeader);

      id = R.id.locationMap;
      LocationViewCompat locationMap = ViewBindings.findChildViewById(rootView, id);
      if (locationMap == null) {
        break missingId;
      }

      id = R.id.mapFrame;
      FrameLayout mapFrame = ViewBindings.findChildViewById(rootView, id);
      if (mapFrame == null) {
        break missingId;
      }

      return new ViewDownloadDetailsBinding((LinearLayout) rootView, detailsDescription,
          detailsLocation, downloadButton, binding_downloadDetailsHeader, locationMap, mapFrame);
    }
    // For example, a layout whose mapFrame is missing passes the first five lookups and leaves id
    // at R.id.mapFrame. getResourceName then yields a name ending in id/mapFrame for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
