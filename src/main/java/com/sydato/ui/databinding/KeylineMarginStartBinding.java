/*
 * Wraps the keyline_margin_start layout, whose root is a Keyline view with no children exposed.
 * getRoot returns it as a Keyline so callers need no cast.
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

public final class KeylineMarginStartBinding implements ViewBinding {
  @NonNull
  private final Keyline rootView;

  private KeylineMarginStartBinding(@NonNull Keyline rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public Keyline getRoot() {
    return rootView;
  }

  @NonNull
  public static KeylineMarginStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeylineMarginStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params but is not attached to here. addView runs only when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.keyline_margin_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeylineMarginStartBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new KeylineMarginStartBinding((Keyline) rootView);
  }
}
