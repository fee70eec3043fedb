/*
 * Binds a layout that exposes only its root, a BoundedLinearLayout, with no child lookups. inflate
 * creates the tree, and bind wraps the root after a null check.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.view.BoundedLinearLayout;

public final class ActivityOpenPdfBinding implements ViewBinding {
  @NonNull
  private final BoundedLinearLayout rootView;

  private ActivityOpenPdfBinding(@NonNull BoundedLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public BoundedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenPdfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenPdfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_pdf, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenPdfBinding bind(@NonNull View rootView) {
    // The cast below would let null through, since casting null succeeds in Java. This check keeps
    // a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A non-null root of another type fails here with a ClassCastException.
    return new ActivityOpenPdfBinding((BoundedLinearLayout) rootView);
  }
}
