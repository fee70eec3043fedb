/*
 * Wraps the dialog_skip_to_destination layout, whose root is itself a TourSkipToDestinationView,
 * in a ViewBinding. Either inflate overload builds the view tree and passes it to bind. bind looks
 * up no children: it casts the root and stores it twice, once as the private root and once as the
 * public skipToDestination field, so both refer to the same object.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.TourSkipToDestinationView;

public final class DialogSkipToDestinationBinding implements ViewBinding {
  @NonNull
  private final TourSkipToDestinationView rootView;

  @NonNull
  public final TourSkipToDestinationView skipToDestination;

  private DialogSkipToDestinationBinding(@NonNull TourSkipToDestinationView rootView,
      @NonNull TourSkipToDestinationView skipToDestination) {
    this.rootView = rootView;
    this.skipToDestination = skipToDestination;
  }

  @Override
  @NonNull
  public TourSkipToDestinationView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSkipToDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSkipToDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params, but attaching is left to the explicit addView below so that
    // one bind path serves both attached and detached roots; a true flag with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.dialog_skip_to_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSkipToDestinationBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here rather than the missing-view error
    // used by other bindings.
    TourSkipToDestinationView skipToDestination = (TourSkipToDestinationView) rootView;

    return new DialogSkipToDestinationBinding((TourSkipToDestinationView) rootView, skipToDestination);
  }
}
