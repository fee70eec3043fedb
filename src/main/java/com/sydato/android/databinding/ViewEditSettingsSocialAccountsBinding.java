/*
 * Holds typed references to the linked-accounts section of the view_edit_settings_social_accounts
 * layout: a container, handle field and icon for each of three networks, plus two Keyline dividers
 * between them. The root is cast once and stored twice, as rootView and as
 * accountSettingsLinkedAccounts, so both fields point at the same LinearLayout. bind then resolves
 * the eleven remaining ids in order and throws a NullPointerException naming the first one absent.
 * Both inflate overloads end in bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentEditText;
import com.sydato.ui.component.Keyline;

public final class ViewEditSettingsSocialAccountsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The same object that getRoot returns, not a separate child; changes made through either
   * reference show in the other.
   */
  @NonNull
  public final LinearLayout accountSettingsLinkedAccounts;

  @NonNull
  public final LinearLayout facebookContainer;

  @NonNull
  public final ComponentEditText facebookHandle;

  @NonNull
  public final ImageView facebookIcon;

  /**
   * Divider views are held as Keyline views themselves, found by id like any other child, not
   * wrapped in a nested binding.
   */
  @NonNull
  public final Keyline facebookTwitterDivider;

  @NonNull
  public final ComponentEditText linkedInHandle;

  @NonNull
  public final LinearLayout linkedinContainer;

  @NonNull
  public final ImageView linkedinIcon;

  @NonNull
  public final LinearLayout twitterContainer;

  @NonNull
  public final ComponentEditText twitterHandle;

  @NonNull
  public final ImageView twitterIcon;

  @NonNull
  public final Keyline twitterLinkedinDivider;

  private ViewEditSettingsSocialAccountsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountSettingsLinkedAccounts,
      @NonNull LinearLayout facebookContainer, @NonNull ComponentEditText facebookHandle,
      @NonNull ImageView facebookIcon, @NonNull Keyline facebookTwitterDivider,
      @NonNull ComponentEditText linkedInHandle, @NonNull LinearLayout linkedinContainer,
      @NonNull ImageView linkedinIcon, @NonNull LinearLayout twitterContainer,
      @NonNull ComponentEditText twitterHandle, @NonNull ImageView twitterIcon,
      @NonNull Keyline twitterLinkedinDivider) {
    this.rootView = rootView;
    this.accountSettingsLinkedAccounts = accountSettingsLinkedAccounts;
    this.facebookContainer = facebookContainer;
    this.facebookHandle = facebookHandle;
    this.facebookIcon = facebookIcon;
    this.facebookTwitterDivider = facebookTwitterDivider;
    this.linkedInHandle = linkedInHandle;
    this.linkedinContainer = linkedinContainer;
    this.linkedinIcon = linkedinIcon;
    this.twitterContainer = twitterContainer;
    this.twitterHandle = twitterHandle;
    this.twitterIcon = twitterIcon;
    this.twitterLinkedinDivider = twitterLinkedinDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSettingsSocialAccountsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root lacks parent LayoutParams and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditSettingsSocialAccountsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching lets the inflater fit LayoutParams to it. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.view_edit_settings_social_accounts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditSettingsSocialAccountsBinding bind(@NonNull View rootView) {
    // The root view is itself the linked-accounts container.
    LinearLayout accountSettingsLinkedAccounts = (LinearLayout) rootView;

    // The root cast above runs before any lookup, so a root that is not a LinearLayout throws
    // ClassCastException before any missing child can be reported.
    int id;
    missingId: {
      id = R.id.facebookContainer;
      LinearLayout facebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (facebookContainer == null) {
        break missingId;
      }

      id = R.id.facebookHandle;
      ComponentEditText facebookHandle = ViewBindings.findChildViewById(rootView, id);
      if (facebookHandle == null) {
        break missingId;
      }

      id = R.id.facebookIcon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.facebookTwitterDivider;
      Keyline facebookTwitterDivider = ViewBindings.findChildViewById(rootView, id);
      if (facebookTwitterDivider == null) {
        break missingId;
      }

      // linkedInHandle is looked up before linkedinContainer, so if both are absent, the error
      // names linkedInHandle.
      id = R.id.linkedInHandle;
      ComponentEditText linkedInHandle = ViewBindings.findChildViewById(rootView, id);
      if (linkedInHandle == null) {
        break missingId;
      }

      id = R.id.linkedinContainer;
      LinearLayout linkedinContainer = ViewBindings.findChildViewById(rootView, id);
      if (linkedinContainer == null) {
        break missingId;
      }

      id = R.id.linkedinIcon;
      ImageView linkedinIcon = ViewBindings.findChildViewById(rootView, id);
      if (linkedinIcon == null) {
        break missingId;
      }

      id = R.id.twitterContainer;
      LinearLayout twitterContainer = ViewBindings.findChildViewById(rootView, id);
      if (twitterContainer == null) {
        break missingId;
      }

      id = R.id.twitterHandle;
      ComponentEditText twitterHandle = ViewBindings.findChildViewById(rootView, id);
      if (twitterHandle == null) {
        break missingId;
      }

      id = R.id.twitterIcon;
      ImageView twitterIcon = ViewBindings.findChildViewById(rootView, id);
      if (twitterIcon == null) {
        break missingId;
      }

      id = R.id.twitterLinkedinDivider;
      Keyline twitterLinkedinDivider = ViewBindings.findChildViewById(rootView, id);
      if (twitterLinkedinDivider == null) {
        break missingId;
      }

      // The root is cast again here and is the same object as accountSettingsLinkedAccounts, so
      // the constructor receives one view through two parameters.
      return new ViewEditSettingsSocialAccountsBinding((LinearLayout) rootView,
          accountSettingsLinkedAccounts, facebookContainer, facebookHandle, facebookIcon,
          facebookTwitterDivider, linkedInHandle, linkedinContainer, linkedinIcon,
          twitterContainer, twitterHandle, twitterIcon, twitterLinkedinDivider);
    }
    // Example: with the Facebook views present but facebookTwitterDivider absent, id stays
    // R.id.facebookTwitterDivider, the message ends with that id's full resource name, and the
    // remaining seven lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
