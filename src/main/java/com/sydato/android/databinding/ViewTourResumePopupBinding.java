/*
 * Wraps the tour resume popup layout, whose root is a LinearLayout, without any child view
 * references. bind only checks for null and casts, so no ID lookup can fail here.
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

public final class ViewTourResumePopupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewTourResumePopupBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourResumePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTourResumePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tour_resume_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTourResumePopupBinding bind(@NonNull View rootView) {
    // With no child views to look up, this null check is the only validation before the cast,
    // which throws ClassCastException if the root is not a LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTourResumePopupBinding((LinearLayout) rootView);
  }
}
