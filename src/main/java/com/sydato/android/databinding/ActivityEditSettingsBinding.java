/*
 * Binds the edit settings layout: a frame layout root with a logout button, an AppCompat toolbar
 * and four included settings sections. Each section is wrapped in its own binding, so its inner
 * views are reachable through this one object. inflate builds the tree, and bind resolves the
 * children in a fixed order, wrapping each section right after it is found. The first missing id
 * ends the search and is reported by name in a NullPointerException. The container field and
 * getRoot both give the root frame layout.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;

public final class ActivityEditSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The root itself, not a child: bind fills it from a cast of the root view, so it is the same
   * instance getRoot returns.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ComponentButton logout;

  /**
   * An AppCompat Toolbar view found directly by id, not an included layout wrapped in a binding.
   */
  @NonNull
  public final Toolbar toolbar;

  /**
   * Each of the four section fields is the binding of an included layout, built in bind from the
   * view found under that section's id.
   */
  @NonNull
  public final ViewEditSettingsAccountBinding viewEditSettingsAccount;

  @NonNull
  public final ViewEditSettingsBasicBinding viewEditSettingsBasic;

  @NonNull
  public final ViewEditSettingsContactDetailsBinding viewEditSettingsContactDetails;

  @NonNull
  public final ViewEditSettingsSocialAccountsBinding viewEditSettingsSocialAccounts;

  private ActivityEditSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout container, @NonNull ComponentButton logout, @NonNull Toolbar toolbar,
      @NonNull ViewEditSettingsAccountBinding viewEditSettingsAccount,
      @NonNull ViewEditSettingsBasicBinding viewEditSettingsBasic,
      @NonNull ViewEditSettingsContactDetailsBinding viewEditSettingsContactDetails,
      @NonNull ViewEditSettingsSocialAccountsBinding viewEditSettingsSocialAccounts) {
    this.rootView = rootView;
    this.container = container;
    this.logout = logout;
    this.toolbar = toolbar;
    this.viewEditSettingsAccount = viewEditSettingsAccount;
    this.viewEditSettingsBasic = viewEditSettingsBasic;
    this.viewEditSettingsContactDetails = viewEditSettingsContactDetails;
    this.viewEditSettingsSocialAccounts = viewEditSettingsSocialAccounts;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach fixed to false makes inflate return the layout root for bind. A true
    // attachToParent adds the root afterwards and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSettingsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any id is checked.
      FrameLayout container = (FrameLayout) rootView;

      // From here each null result breaks to the throw below, so only the first missing view is
      // named and later ones are not checked.
      id = R.id.logout;
      ComponentButton logout = ViewBindings.findChildViewById(rootView, id);
      if (logout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The section's view is found by its id and wrapped on the next line. If that id is absent,
      // this section binding and all later ones are never built.
      id = R.id.view_edit_settings_account;
      View viewEditSettingsAccount = ViewBindings.findChildViewById(rootView, id);
      if (viewEditSettingsAccount == null) {
        break missingId;
      }
      // Wrapping happens before the next lookup, so if a section's own bind throws, the method
      // stops before the later sections are looked up.
      ViewEditSettingsAccountBinding binding_viewEditSettingsAccount = ViewEditSettingsAccountBinding.bind(viewEditSettingsAccount);

      id = R.id.view_edit_settings_basic;
      View viewEditSettingsBasic = ViewBindings.findChildViewById(rootView, id);
      if (viewEditSettingsBasic == null) {
        break missingId;
      }
      ViewEditSettingsBasicBinding binding_viewEditSettingsBasic = ViewEditSettingsBasicBinding.bind(viewEditSettingsBasic);

      id = R.id.view_edit_settings_contact_details;
      View viewEditSettingsContactDetails = ViewBindings.findChildViewById(rootView, id);
      if (viewEditSettingsContactDetails == null) {
        break missingId;
      }
      ViewEditSettingsContactDetailsBinding binding_viewEditSettingsContactDetails = ViewEditSettingsContactDetailsBinding.bind(viewEditSettingsContactDetails);

      id = R.id.view_edit_settings_social_accounts;
      View viewEditSettingsSocialAccounts = ViewBindings.findChildViewById(rootView, id);
      if (viewEditSettingsSocialAccounts == null) {
        break missingId;
      }
      ViewEditSettingsSocialAccountsBinding binding_viewEditSettingsSocialAccounts = ViewEditSettingsSocialAccountsBinding.bind(viewEditSettingsSocialAccounts);

      return new ActivityEditSettingsBinding((FrameLayout) rootView, container, logout, toolbar,
          binding_viewEditSettingsAccount, binding_viewEditSettingsBasic,
          binding_viewEditSettingsContactDetails, binding_viewEditSettingsSocialAccounts);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
