/*
 * Holds the LinearLayout inflated from the appbgd_adjusted_spacer layout and returns it through
 * getRoot. The layout exposes no child views, and both inflate overloads end in bind, which only
 * rejects null and casts the root.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.ui.R;

public final class AppbgdAdjustedSpacerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AppbgdAdjustedSpacerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppbgdAdjustedSpacerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppbgdAdjustedSpacerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params from the
    // parent without adding the view. Attaching is done by hand below, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.appbgd_adjusted_spacer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppbgdAdjustedSpacerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AppbgdAdjustedSpacerBinding((LinearLayout) rootView);
  }
}
