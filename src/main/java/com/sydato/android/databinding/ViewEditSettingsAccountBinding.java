/*
 * Holds typed references to the views of the view_edit_settings_account layout, so callers can
 * reach them without repeated lookups. Both inflate overloads build the layout and hand its root
 * to bind. bind looks up each required child by id, wraps the five keyline children in
 * KeylineFullBinding objects, and builds the immutable instance only when every lookup succeeds. A
 * missing child ends binding with a NullPointerException naming that id, so callers never receive
 * a partly filled binding.
 */
package com.sydato.android.databinding;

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
import com.sydato.ui.databinding.KeylineFullBinding;

public final class ViewEditSettingsAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountEmail;

  /**
   * A nested binding over the view found under accountEmailKeyline, not the raw View; the
   * keyline's own children are reached through it.
   */
  @NonNull
  public final KeylineFullBinding accountEmailKeyline;

  @NonNull
  public final LinearLayout changePassword;

  @NonNull
  public final KeylineFullBinding changePasswordKeyline;

  @NonNull
  public final LinearLayout editInterests;

  @NonNull
  public final KeylineFullBinding editInterestsKeyline;

  @NonNull
  public final KeylineFullBinding headerKeyLine;

  @NonNull
  public final LinearLayout privacyCenter;

  @NonNull
  public final KeylineFullBinding privacyCenterKeyline;

  /**
   * Private, so instances come only from bind after every view has been checked non-null; no field
   * is reassigned afterwards.
   */
  private ViewEditSettingsAccountBinding(@NonNull LinearLayout rootView,
      @NonNull TextView accountEmail, @NonNull KeylineFullBinding accountEmailKeyline,
      @NonNull LinearLayout changePassword, @NonNull KeylineFullBinding changePasswordKeyline,
      @NonNull LinearLayout editInterests, @NonNull KeylineFullBinding editInterestsKeyline,
      @NonNull KeylineFullBinding headerKeyLine, @NonNull LinearLayout privacyCenter,
      @NonNull KeylineFullBinding privacyCenterKeyline) {
    this.rootView = rootView;
    this.accountEmail = accountEmail;
    this.accountEmailKeyline = accountEmailKeyline;
    this.changePassword = changePassword;
    this.changePasswordKeyline = changePasswordKeyline;
    this.editInterests = editInterests;
    this.editInterestsKeyline = editInterestsKeyline;
    this.headerKeyLine = headerKeyLine;
    this.privacyCenter = privacyCenter;
    this.privacyCenterKeyline = privacyCenterKeyline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSettingsAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent LayoutParams and stays detached until
    // the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditSettingsAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater fit LayoutParams to that parent without
    // attaching. Attachment happens separately and only on request, and when attachToParent is
    // true parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_edit_settings_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditSettingsAccountBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so on a break it holds the first id, in lookup order,
    // that was not found; the block's only normal exit is the return.
    missingId: {
      id = R.id.accountEmail;
      TextView accountEmail = ViewBindings.findChildViewById(rootView, id);
      if (accountEmail == null) {
        break missingId;
      }

      id = R.id.accountEmailKeyline;
      View accountEmailKeyline = ViewBindings.findChildViewById(rootView, id);
      if (accountEmailKeyline == null) {
        break missingId;
      }
      // Keylines are found as plain Views and wrapped right after their null check, so
      // KeylineFullBinding.bind is never handed a missing view.
      KeylineFullBinding binding_accountEmailKeyline = KeylineFullBinding.bind(accountEmailKeyline);

      id = R.id.changePassword;
      LinearLayout changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.changePasswordKeyline;
      View changePasswordKeyline = ViewBindings.findChildViewById(rootView, id);
      if (changePasswordKeyline == null) {
        break missingId;
      }
      KeylineFullBinding binding_changePasswordKeyline = KeylineFullBinding.bind(changePasswordKeyline);

      id = R.id.editInterests;
      LinearLayout editInterests = ViewBindings.findChildViewById(rootView, id);
      if (editInterests == null) {
        break missingId;
      }

      id = R.id.editInterestsKeyline;
      View editInterestsKeyline = ViewBindings.findChildViewById(rootView, id);
      if (editInterestsKeyline == null) {
        break missingId;
      }
      KeylineFullBinding binding_editInterestsKeyline = KeylineFullBinding.bind(editInterestsKeyline);

      id = R.id.headerKeyLine;
      View headerKeyLine = ViewBindings.findChildViewById(rootView, id);
      if (headerKeyLine == null) {
        break missingId;
      }
      KeylineFullBinding binding_headerKeyLine = KeylineFullBinding.bind(headerKeyLine);

      id = R.id.privacyCenter;
      LinearLayout privacyCenter = ViewBindings.findChildViewById(rootView, id);
      if (privacyCenter == null) {
        break missingId;
      }

      id = R.id.privacyCenterKeyline;
      View privacyCenterKeyline = ViewBindings.findChildViewById(rootView, id);
      if (privacyCenterKeyline == null) {
        break missingId;
      }
      KeylineFullBinding binding_privacyCenterKeyline = KeylineFullBinding.bind(privacyCenterKeyline);

      // The root is cast to LinearLayout only here, after all lookups, so a missing child is
      // reported before a wrong root type would raise ClassCastException.
      return new ViewEditSettingsAccountBinding((LinearLayout) rootView, accountEmail,
          binding_accountEmailKeyline, changePassword, binding_changePasswordKeyline, editInterests,
          binding_editInterestsKeyline, binding_headerKeyLine, privacyCenter,
          binding_privacyCenterKeyline);
    }
    // Example: if accountEmail and its keyline exist but changePassword does not, id is
    // R.id.changePassword and the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
