/*
 * Inflation always ends in bind, which looks up each required child by id, stops at the first one
 * that is absent and throws a NullPointerException naming that id's resource name. Only when both
 * rows are found is a binding built, around the root view cast to LinearLayout, so callers can
 * then use cancelAction and copyAction without null checks.
 */
package com.sydato.module_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

/**
 * Binds copy_bottom_sheet: a LinearLayout holding the copy and cancel rows.
 */
public final class CopyBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancelAction;

  @NonNull
  public final TextView copyAction;

  private CopyBottomSheetBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelAction,
      @NonNull TextView copyAction) {
    this.rootView = rootView;
    this.cancelAction = cancelAction;
    this.copyAction = copyAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CopyBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CopyBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root afterwards, so the returned binding's root is
    // the inflated sheet, not the parent; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.copy_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CopyBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives both lookups one shared error exit, and id keeps the last id tried,
    // so the message names the view that was missing, e.g. copyAction when only cancelAction is in
    // the layout.
    missingId: {
      id = R.id.cancelAction;
      TextView cancelAction = ViewBindings.findChildViewById(rootView, id);
      if (cancelAction == null) {
        break missingId;
      }

      id = R.id.copyAction;
      TextView copyAction = ViewBindings.findChildViewById(rootView, id);
      if (copyAction == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout; any other root view type makes this cast throw
      // ClassCastException.
      return new CopyBottomSheetBinding((LinearLayout) rootView, cancelAction, copyAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
