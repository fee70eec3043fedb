/*
 * Binds the loading screen layout: a RelativeLayout root with a full-screen splash, a logo, a
 * powered-by group with an image and text, and a website label. Inflation hands the root to bind,
 * which looks up the six children by id in field order. The binding is built only when all six are
 * found; the first missing one ends the search with a NullPointerException naming its id.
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
import com.sydato.android.R;
public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView fullScreenSplash;

  @NonNull
  public final ImageView logo;

  /**
   * poweredByImage and poweredByText are searched for from the root, not from this group, so they
   * resolve as long as they sit somewhere under the root.
   */
  @NonNull
  public final LinearLayout poweredBy;

  @NonNull
  public final ImageView poweredByImage;

  @NonNull
  public final TextView poweredByText;

  @NonNull
  public final TextView website;

  private LoadingBinding(@NonNull RelativeLayout rootView, @NonNull ImageView fullScreenSplash,
      @NonNull ImageView logo, @NonNull LinearLayout poweredBy,
      @NonNull ImageView poweredByImage, @NonNull TextView poweredByText,
      @NonNull TextView website) {
    this.rootView = rootView;
    this.fullScreenSplash = fullScreenSplash;
    this.logo = logo;
    this.poweredBy = poweredBy;
    this.poweredByImage = poweredByImage;
    this.poweredByText = poweredByText;
    this.website = website;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates against parent only to get layout params, attaching separately when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order and stop at the first gap. For example, with the splash, logo
    // and poweredBy present but poweredByImage absent, id is left at poweredByImage and the text
    // and website views are never searched.
    missingId: {
      id = R.id.fullScreenSplash;
      ImageView fullScreenSplash = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenSplash == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.poweredBy;
      LinearLayout poweredBy = ViewBindings.findChildViewById(rootView, id);
      if (poweredBy == null) {
        break missingId;
      }

      id = R.id.poweredByImage;
      ImageView poweredByImage = ViewBindings.findChildViewById(rootView, id);
      if (poweredByImage == null) {
        break missingId;
      }

      id = R.id.poweredByText;
      TextView poweredByText = ViewBindings.findChildViewById(rootView, id);
      if (poweredByText == null) {
        break missingId;
      }

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // The root cast happens only after all six views are found, so a missing child is reported
      // before any type mismatch of the root.
      return new LoadingBinding((RelativeLayout) rootView, fullScreenSplash, logo, poweredBy,
          poweredByImage, poweredByText, website);
    }
    // Resolves the numeric id to its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
