/*
 * Wraps a skip-destination row whose whole layout is a single TourSkipDestinationDialogRowView, so
 * the binding exposes only that root and looks up no children. Both inflate overloads end in bind,
 * which checks for null and casts.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.TourSkipDestinationDialogRowView;

public final class ViewSkipDestinationRowItemBinding implements ViewBinding {
  @NonNull
  private final TourSkipDestinationDialogRowView rootView;

  private ViewSkipDestinationRowItemBinding(@NonNull TourSkipDestinationDialogRowView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TourSkipDestinationDialogRowView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkipDestinationRowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSkipDestinationRowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. Attaching, when asked, is done by addView and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_skip_destination_row_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSkipDestinationRowItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new ViewSkipDestinationRowItemBinding((TourSkipDestinationDialogRowView) rootView);
  }
}
