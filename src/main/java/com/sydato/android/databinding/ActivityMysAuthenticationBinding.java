/*
 * Binds the layout that holds the email and password fields. inflate creates the view tree, and
 * bind looks up both edit texts by id beneath the root, returning a binding only when both are
 * found. A missing field raises a NullPointerException naming its resource id, and a root that is
 * not a LinearLayout fails the cast at construction.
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

public final class ActivityMysAuthenticationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText email;

  @NonNull
  public final AppCompatEditText password;

  private ActivityMysAuthenticationBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText email, @NonNull AppCompatEditText password) {
    this.rootView = rootView;
    this.email = email;
    this.password = password;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMysAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMysAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent only to get suitable layout params. The addView below attaches the
    // view when attachToParent is true, which then needs parent to be non-null.
    View root = inflater.inflate(R.layout.activity_mys_authentication, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMysAuthenticationBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so breaking out leaves it on the missing view. email is
    // checked before password, so when both are absent only email is reported.
    missingId: {
      id = R.id.email;
      AppCompatEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.password;
      AppCompatEditText password = ViewBindings.findChildViewById(rootView, id);
      if (password == null) {
        break missingId;
      }

      return new ActivityMysAuthenticationBinding((LinearLayout) rootView, email, password);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
