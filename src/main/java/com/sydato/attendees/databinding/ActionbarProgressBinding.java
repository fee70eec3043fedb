/*
 * Holds the inflated actionbar_progress layout. Its root is a FrameLayout with no bound children,
 * so the binding exposes only that root.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.attendees.R;

public final class ActionbarProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ActionbarProgressBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionbarProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionbarProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params suited to it. attachToRoot false makes
    // inflate return the layout's own root rather than the parent. Attaching is done right after,
    // and only when asked.
    View root = inflater.inflate(R.layout.actionbar_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionbarProgressBinding bind(@NonNull View rootView) {
    // Rejects a null root despite the annotation. A root that is not a FrameLayout fails with
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActionbarProgressBinding((FrameLayout) rootView);
  }
}
