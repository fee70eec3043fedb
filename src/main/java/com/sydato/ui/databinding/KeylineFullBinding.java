/*
 * Wraps the keyline_full layout, whose root is a Keyline view with no bound children. bind only
 * rejects null and casts the root to Keyline.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.ui.R;
import com.sydato.ui.component.Keyline;

public final class KeylineFullBinding implements ViewBinding {
  @NonNull
  private final Keyline rootView;

  private KeylineFullBinding(@NonNull Keyline rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Keyline getRoot() {
    return rootView;
  }

  @NonNull
  public static KeylineFullBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeylineFullBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching takes layout params from it. The view is added
    // only when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.keyline_full, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeylineFullBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new KeylineFullBinding((Keyline) rootView);
  }
}
