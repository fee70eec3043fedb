/*
 * Gives typed access to a row that shows a location's title and address plus an image for removing
 * it. Both inflate overloads end in bind, which looks up the three required children in order and
 * throws on the first one missing. The root must be a LinearLayout for the final cast to succeed.
 * Because each field is final and was checked, a caller holding a binding can use every view
 * without null checks.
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

public final class ViewLocationRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView adHocEventLocationAddress;

  @NonNull
  public final TextView adHocEventLocationTitle;

  @NonNull
  public final ImageView removeLocation;

  private ViewLocationRowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView adHocEventLocationAddress, @NonNull TextView adHocEventLocationTitle,
      @NonNull ImageView removeLocation) {
    this.rootView = rootView;
    this.adHocEventLocationAddress = adHocEventLocationAddress;
    this.adHocEventLocationTitle = adHocEventLocationTitle;
    this.removeLocation = removeLocation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment; the caller must place getRoot into a
   * hierarchy, for example as a list row.
   */
  @NonNull
  public static ViewLocationRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLocationRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the root's layout params; attachToRoot stays false so attachment is
    // decided by the flag below.
    View root = inflater.inflate(R.layout.view_location_row, parent, false);
    // attachToParent true with a null parent ends in a NullPointerException here, so the two
    // arguments must agree.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLocationRowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view, so the error names the missing one.
    int id;
    missingId: {
      id = R.id.adHocEventLocationAddress;
      TextView adHocEventLocationAddress = ViewBindings.findChildViewById(rootView, id);
      if (adHocEventLocationAddress == null) {
        break missingId;
      }

      id = R.id.adHocEventLocationTitle;
      TextView adHocEventLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (adHocEventLocationTitle == null) {
        break missingId;
      }

      id = R.id.removeLocation;
      ImageView removeLocation = ViewBindings.findChildViewById(rootView, id);
      if (removeLocation == null) {
        break missingId;
      }

      return new ViewLocationRowBinding((LinearLayout) rootView, adHocEventLocationAddress,
          adHocEventLocationTitle, removeLocation);
    }
    // Reached only through a break, with id naming the first absent view; for example, it is
    // R.id.removeLocation when the address and title exist but the image does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
