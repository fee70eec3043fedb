/*
 * Binds the pois_row layout, whose PoiListItemView root also serves as poiRow. It exposes
 * LinearLayout01, a divider Keyline, booth and title TextViews, and thumbnail and alert
 * ImageViews. Inflation hands the new root to bind, which resolves six children by ID in order and
 * throws on the first one that is absent. A returned binding therefore never holds a null view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.PoiListItemView;
import com.sydato.ui.component.Keyline;

public final class PoisRowBinding implements ViewBinding {
  @NonNull
  private final PoiListItemView rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final Keyline divider;

  @NonNull
  public final TextView exhibitorBooth;

  @NonNull
  public final ImageView exhibitorThumbnail;

  @NonNull
  public final TextView exhibitorTitle;

  @NonNull
  public final ImageView myAlertImage;

  @NonNull
  public final PoiListItemView poiRow;

  private PoisRowBinding(@NonNull PoiListItemView rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull Keyline divider, @NonNull TextView exhibitorBooth,
      @NonNull ImageView exhibitorThumbnail, @NonNull TextView exhibitorTitle,
      @NonNull ImageView myAlertImage, @NonNull PoiListItemView poiRow) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.divider = divider;
    this.exhibitorBooth = exhibitorBooth;
    this.exhibitorThumbnail = exhibitorThumbnail;
    this.exhibitorTitle = exhibitorTitle;
    this.myAlertImage = myAlertImage;
    this.poiRow = poiRow;
  }

  @Override
  @NonNull
  public PoiListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static PoisRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PoisRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false keeps the PoiListItemView root as the returned View for bind. The manual addView below
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.pois_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoisRowBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves the failing ID. For
    // example, a missing divider stops at the second step with id set to R.id.divider, and the
    // later views are never searched.
    missingId: {
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.divider;
      Keyline divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.exhibitorBooth;
      TextView exhibitorBooth = ViewBindings.findChildViewById(rootView, id);
      if (exhibitorBooth == null) {
        break missingId;
      }

      id = R.id.exhibitorThumbnail;
      // Here the thumbnail is typed as a plain ImageView, so the layout may use any ImageView
      // subclass for it.
      ImageView exhibitorThumbnail = ViewBindings.findChildViewById(rootView, id);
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

      // poiRow is the root itself rather than a searched child, because
      // ViewBindings.findChildViewById looks only below the root. getRoot and poiRow therefore
      // return the same object.
      PoiListItemView poiRow = (PoiListItemView) rootView;

      return new PoisRowBinding((PoiListItemView) rootView, LinearLayout01, divider, exhibitorBooth,
          exhibitorThumbnail, exhibitorTitle, myAlertImage, poiRow);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
