/*
 * Wraps the single TextView that forms the whole component_popuplist_item layout. There are no
 * child lookups, so bind just rejects null and casts the root, throwing ClassCastException if the
 * view is not a TextView.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.ui.R;

public final class ComponentPopuplistItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ComponentPopuplistItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ComponentPopuplistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ComponentPopuplistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for its layout params only. A true attachToParent then adds the
    // view, which needs a non-null parent.
    View root = inflater.inflate(R.layout.component_popuplist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComponentPopuplistItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ComponentPopuplistItemBinding((TextView) rootView);
  }
}
