/*
 * Binds a layout with two AppCompatEditText fields, password and username, under a LinearLayout
 * root; bind finds both by ID and throws if either is absent, reporting the first one missing.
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

public final class DialogHttpAuthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText password;

  @NonNull
  public final AppCompatEditText username;

  private DialogHttpAuthBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText password, @NonNull AppCompatEditText username) {
    this.rootView = rootView;
    this.password = password;
    this.username = username;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHttpAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHttpAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps root as the inflated LinearLayout, which bind casts; addView
    // attaches it afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_http_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHttpAuthBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // password is looked up before username, so when both are missing the error names password.
      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      id = R.id.username;
      AppCompatEditText username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only at this point, so a wrong root type throws
      // ClassCastException after both lookups succeed.
      return new DialogHttpAuthBinding((LinearLayout) rootView, password, username);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
