/*
 * Binds the pois_cell layout, whose root is a PoiGridItemView, to seven typed child references:
 * LinearLayout01, a content RelativeLayout, booth and title TextViews, a SquareImageView
 * thumbnail, an alert ImageView and a RelativeLayoutWithCheckedState row. inflate creates the
 * tree, optionally attaches it and passes it to bind. bind checks each ID in turn and either
 * builds the holder or throws, naming the first missing view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.PoiGridItemView;
import com.sydato.android.view.RelativeLayoutWithCheckedState;
import com.sydato.android.view.SquareImageView;

public final class PoisCellBinding implements ViewBinding {
  @NonNull
  private final PoiGridItemView rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final TextView exhibitorBooth;

  @NonNull
  public final SquareImageView exhibitorThumbnail;

  @NonNull
  public final TextView exhibitorTitle;

  @NonNull
  public final ImageView myAlertImage;

  @NonNull
  public final RelativeLayoutWithCheckedState poiRow;

  private PoisCellBinding(@NonNull PoiGridItemView rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull RelativeLayout content, @NonNull TextView exhibitorBooth,
      @NonNull SquareImageView exhibitorThumbnail, @NonNull TextView exhibitorTitle,
      @NonNull ImageView myAlertImage, @NonNull RelativeLayoutWithCheckedState poiRow) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.content = content;
    this.exhibitorBooth = exhibitorBooth;
    this.exhibitorThumbnail = exhibitorThumbnail;
    this.exhibitorTitle = exhibitorTitle;
    this.myAlertImage = myAlertImage;
    this.poiRow = poiRow;
  }

  @Override
  @NonNull
  public PoiGridItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoisCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoisCellBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated PoiGridItemView as the returned View, which bind needs as
    // its root, while the parent still shapes layout params. With attachToParent true, parent must
    // be non-null.
    View root = inflater.inflate(R.layout.pois_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoisCellBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in field order, and each assigns id before searching, so a break leaves id
    // at the failing ID. Example: if only myAlertImage is absent, the first five lookups succeed,
    // id becomes R.id.myAlertImage, and the message names that view.
    missingId: {
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.exhibitorBooth;
      TextView exhibitorBooth = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorBooth == null) {
        break missingId;
      }

      id = R.id.exhibitorThumbnail;
      SquareImageView exhibitorThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorThumbnail == null) {
        break missingId;
      }

      id = R.id.exhibitorTitle;
      TextView exhibitorTitle = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorTitle == null) {
        break missingId;
      }

      id = R.id.myAlertImage;
      ImageView myAlertImage = ViewBindings.findChildViewById(rootView, id);
      if (myAlertImage == null) {
        break missingId;
      }

      // poiRow is searched for below the root, so the PoiGridItemView root and the checked-state
      // row are distinct views.
      id = R.id.poiRow;
      RelativeLayoutWithCheckedState poiRow = ViewBindings.findChildViewById(rootView, id);
      if (poiRow == null) {
        break missingId;
      }

      // The root cast requires a PoiGridItemView. Binding a view from another layout throws
      // ClassCastException after all the lookups pass.
      return new PoisCellBinding((PoiGridItemView) rootView, LinearLayout01, content, exhibitorBooth,
          exhibitorThumbnail, exhibitorTitle, myAlertImage, poiRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
