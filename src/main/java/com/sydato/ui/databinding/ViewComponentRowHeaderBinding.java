/*
 * Wraps the row header layout, whose root is a ComponentRowHeaderTextView with no bound children,
 * so getRoot is the only way to reach the view. inflate builds R.layout.view_component_row_header,
 * attaches it to a parent if asked, and passes the root to bind, which rejects null and casts.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.ui.R;
import com.sydato.ui.component.ComponentRowHeaderTextView;

public final class ViewComponentRowHeaderBinding implements ViewBinding {
  @NonNull
  private final ComponentRowHeaderTextView rootView;

  private ViewComponentRowHeaderBinding(@NonNull ComponentRowHeaderTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComponentRowHeaderTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewComponentRowHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewComponentRowHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching is left to the branch below, which
    // needs parent non-null.
    View root = inflater.inflate(R.layout.view_component_row_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewComponentRowHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException; a null root was already stopped above
    // with the message "rootView".
    return new ViewComponentRowHeaderBinding((ComponentRowHeaderTextView) rootView);
  }
}
