/*
 * Wraps a layout whose root is a MagicLinkSentView and has no bound children. Inflation hands the
 * root to bind, which rejects null and casts it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.attendance.ui.MagicLinkSentView;

public final class MagicLinkSentItemBinding implements ViewBinding {
  @NonNull
  private final MagicLinkSentView rootView;

  private MagicLinkSentItemBinding(@NonNull MagicLinkSentView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MagicLinkSentView getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicLinkSentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MagicLinkSentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching happens separately and needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.magic_link_sent_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MagicLinkSentItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check keeps a null root out of the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException.
    return new MagicLinkSentItemBinding((MagicLinkSentView) rootView);
  }
}
