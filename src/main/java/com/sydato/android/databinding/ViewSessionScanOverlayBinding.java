/*
 * Wraps the view_session_scan_overlay layout, whose root is a ComponentActionableUserCard, and
 * exposes it both as getRoot and as connectionCard. The inflate overloads inflate the layout,
 * optionally attach it, and then bind it. bind only checks for null and casts, because the layout
 * has no separately looked-up children.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentActionableUserCard;

public final class ViewSessionScanOverlayBinding implements ViewBinding {
  @NonNull
  private final ComponentActionableUserCard rootView;

  /**
   * This refers to the same object as rootView; bind supplies one cast view for both fields.
   */
  @NonNull
  public final ComponentActionableUserCard connectionCard;

  private ViewSessionScanOverlayBinding(@NonNull ComponentActionableUserCard rootView,
      @NonNull ComponentActionableUserCard connectionCard) {
    this.rootView = rootView;
    this.connectionCard = connectionCard;
  }

  @NonNull
  @Override
  public ComponentActionableUserCard getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionScanOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessionScanOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false uses parent only for layout params. The addView below
    // attaches the view when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.view_session_scan_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSessionScanOverlayBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The card is the root itself, so a root of any other type fails here with ClassCastException
    // before the holder is built.
    ComponentActionableUserCard connectionCard = (ComponentActionableUserCard) rootView;

    return new ViewSessionScanOverlayBinding((ComponentActionableUserCard) rootView,
        connectionCard);
  }
}
