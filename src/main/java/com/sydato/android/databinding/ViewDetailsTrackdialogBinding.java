/*
 * Wraps view_details_trackdialog, a layout with a LinearLayout root and no exposed children, so
 * the binding holds just that root. Both inflate overloads end in bind, which only null-checks and
 * casts.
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

public final class ViewDetailsTrackdialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewDetailsTrackdialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsTrackdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsTrackdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below means the root is attached at most once. It is
    // attached only when attachToParent is true, and then the parent must not be null.
    View root = inflater.inflate(R.layout.view_details_trackdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsTrackdialogBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root to be a LinearLayout; any other class throws
    // ClassCastException.
    return new ViewDetailsTrackdialogBinding((LinearLayout) rootView);
  }
}
