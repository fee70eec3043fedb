/*
 * Binds the change-password form: a RelativeLayout root holding three text fields for the current,
 * new and confirmation passwords, a submit button and a loading overlay. Each inflate path, like a
 * direct bind of an existing view, hands the root to bind. bind finds all five children by id and
 * constructs the binding only if none is null. Fields are final and set once, so one binding
 * instance stays tied to the view tree it was built from.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class FragmentChangePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentButton changePasswordButton;

  @NonNull
  public final AppCompatEditText changePasswordConfirm;

  @NonNull
  public final AppCompatEditText changePasswordCurrent;

  @NonNull
  public final AppCompatEditText changePasswordNew;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingChangePassword;

  private FragmentChangePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentButton changePasswordButton,
      @NonNull AppCompatEditText changePasswordConfirm,
      @NonNull AppCompatEditText changePasswordCurrent, @NonNull AppCompatEditText changePasswordNew,
      @NonNull ComponentProgressIndeterminateOverlay loadingChangePassword) {
    this.rootView = rootView;
    this.changePasswordButton = changePasswordButton;
    this.changePasswordConfirm = changePasswordConfirm;
    this.changePasswordCurrent = changePasswordCurrent;
    this.changePasswordNew = changePasswordNew;
    this.loadingChangePassword = loadingChangePassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no container supplies layout params and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_change_password, parent, false);
    // Attaching needs a parent. Requesting it with a null parent ends in a NullPointerException
    // from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentChangePasswordBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is button, confirm, current, new, overlay, and the error reports ids in that
    // order. If both changePasswordCurrent and loadingChangePassword are absent, only the
    // current-password id is named.
    missingId: {
      id = R.id.changePasswordButton;
      ComponentButton changePasswordButton = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordButton == null) {
        break missingId;
      }

      id = R.id.changePasswordConfirm;
      AppCompatEditText changePasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordConfirm == null) {
        break missingId;
      }

      id = R.id.changePasswordCurrent;
      AppCompatEditText changePasswordCurrent = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordCurrent == null) {
        break missingId;
      }

      id = R.id.changePasswordNew;
      AppCompatEditText changePasswordNew = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordNew == null) {
        break missingId;
      }

      id = R.id.loadingChangePassword;
      ComponentProgressIndeterminateOverlay loadingChangePassword =
          ViewBindings.findChildViewById(rootView, id);
      if (loadingChangePassword == null) {
        break missingId;
      }

      return new FragmentChangePasswordBinding((RelativeLayout) rootView, changePasswordButton,
          changePasswordConfirm, changePasswordCurrent, changePasswordNew, loadingChangePassword);
    }
    // getResourceName gives the full package:type/entry form, so the message reads like "Missing
    // required view with ID: <package>:id/changePasswordNew".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
