/*
 * Binds a dialog layout whose root is a BottomSheetLayout containing a local row and a remote row.
 * inflate loads it and passes the root to bind. bind takes the root as dialogContainer and finds
 * the two rows by ID, throwing with the name of the first missing row.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.BottomSheetLayout;

public final class DialogRemoteForkBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final BottomSheetLayout dialogContainer;

  @NonNull
  public final LinearLayout localRow;

  @NonNull
  public final LinearLayout remoteRow;

  private DialogRemoteForkBinding(@NonNull BottomSheetLayout rootView,
      @NonNull BottomSheetLayout dialogContainer, @NonNull LinearLayout localRow,
      @NonNull LinearLayout remoteRow) {
    this.rootView = rootView;
    this.dialogContainer = dialogContainer;
    this.localRow = localRow;
    this.remoteRow = remoteRow;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRemoteForkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRemoteForkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and calling addView afterwards returns the inflated sheet rather than parent;
    // attachToParent true with a null parent throws in addView.
    View root = inflater.inflate(R.layout.dialog_remote_fork, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRemoteForkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // dialogContainer is the root itself, not a child, so it needs no lookup and can never
      // trigger the missing-ID path; a root of another type throws ClassCastException here.
      BottomSheetLayout dialogContainer = (BottomSheetLayout) rootView;
      id = R.id.localRow;
      LinearLayout localRow = ViewBindings.findChildViewById(rootView, id);
      if (localRow == null) {
        break missingId;
      }

      id = R.id.remoteRow;
      LinearLayout remoteRow = ViewBindings.findChildViewById(rootView, id);
      if (remoteRow == null) {
        break missingId;
      }

      return new DialogRemoteForkBinding((BottomSheetLayout) rootView, dialogContainer, localRow,
          remoteRow);
    }
    // Only localRow or remoteRow can be named here, whichever is found missing first in that
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
