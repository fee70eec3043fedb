/*
 * Binds the session description editing layout: a linear layout root holding an included toolbar,
 * exposed as its own LayoutToolbarBinding, and an AppCompatEditText for the text. inflate builds
 * the tree and passes the root to bind. bind checks the toolbar first and the edit text second,
 * and throws a NullPointerException naming the first id it cannot find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ActivityEditSessionDescriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included toolbar layout rather than a view, so the toolbar's inner views are
   * reached through this field.
   */
  @NonNull
  public final LayoutToolbarBinding editSessionDescriptionToolbar;

  @NonNull
  public final AppCompatEditText editText;

  private ActivityEditSessionDescriptionBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarBinding editSessionDescriptionToolbar,
      @NonNull AppCompatEditText editText) {
    this.rootView = rootView;
    this.editSessionDescriptionToolbar = editSessionDescriptionToolbar;
    this.editText = editText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSessionDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSessionDescriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false so that inflate returns the layout root for bind. A true
    // attachToParent adds it afterwards and then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_session_description, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSessionDescriptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      id = R.id.editSessionDescriptionToolbar;
      // The included toolbar is found as a plain View under its include id and wrapped on the next
      // line. If it is missing, the edit text is never checked.
      View editSessionDescriptionToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editSessionDescriptionToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_editSessionDescriptionToolbar = LayoutToolbarBinding.bind(editSessionDescriptionToolbar);

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after both children were
      // found.
      return new ActivityEditSessionDescriptionBinding((LinearLayout) rootView, binding_editSessionDescriptionToolbar, editText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
