/*
 * Wraps view_details_scroll, whose root is a ScrollView and which exposes no child views, so the
 * binding offers only getRoot. bind does no id lookups; it checks for null and casts.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

public final class ViewDetailsScrollBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  private ViewDetailsScrollBinding(@NonNull ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_details_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsScrollBinding bind(@NonNull View rootView) {
    // The NonNull annotation does not stop a null argument, and casting null does not throw.
    // Without this check, the method would return a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewDetailsScrollBinding((ScrollView) rootView);
  }
}
