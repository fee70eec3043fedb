/*
 * Wraps the guide_header_popup_container layout, whose LinearLayout root is the only view it
 * exposes; with no child fields, bind reduces to a null check and a cast.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

public final class GuideHeaderPopupContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private GuideHeaderPopupContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideHeaderPopupContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideHeaderPopupContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added by hand only when attachToParent is true; in that case parent
    // must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.guide_header_popup_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideHeaderPopupContainerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a LinearLayout fails here with ClassCastException.
    return new GuideHeaderPopupContainerBinding((LinearLayout) rootView);
  }
}
