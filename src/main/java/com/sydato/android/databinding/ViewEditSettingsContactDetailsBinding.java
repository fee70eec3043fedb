/*
 * Exposes the nine views of the view_edit_settings_contact_details layout: three containers, three
 * icons and three ComponentEditText fields for email, phone number and website. Inflation goes
 * through bind, which resolves each id in turn and returns an instance only when all nine are
 * present. The first absent id aborts with a NullPointerException carrying its resource name.
 * getRoot returns the same LinearLayout that bind received.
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

public final class ViewEditSettingsContactDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cloudContainer;

  @NonNull
  public final ImageView cloudIcon;

  @NonNull
  public final ComponentEditText email;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final ComponentEditText phoneNumber;

  @NonNull
  public final ComponentEditText website;

  /**
   * Private, so every instance passes through bind's null checks first; none of the nine fields is
   * reassigned afterwards.
   */
  private ViewEditSettingsContactDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cloudContainer, @NonNull ImageView cloudIcon,
      @NonNull ComponentEditText email, @NonNull LinearLayout emailContainer,
      @NonNull ImageView emailIcon, @NonNull LinearLayout phoneContainer,
      @NonNull ImageView phoneIcon, @NonNull ComponentEditText phoneNumber,
      @NonNull ComponentEditText website) {
    this.rootView = rootView;
    this.cloudContainer = cloudContainer;
    this.cloudIcon = cloudIcon;
    this.email = email;
    this.emailContainer = emailContainer;
    this.emailIcon = emailIcon;
    this.phoneContainer = phoneContainer;
    this.phoneIcon = phoneIcon;
    this.phoneNumber = phoneNumber;
    this.website = website;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEditSettingsContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload: with no parent, the root is built without parent LayoutParams and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEditSettingsContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by a separate addView rather than by the inflater, and it requires
    // a non-null parent when true.
    View root = inflater.inflate(R.layout.view_edit_settings_contact_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEditSettingsContactDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is cloudContainer, cloudIcon, email, emailContainer, emailIcon, phoneContainer,
    // phoneIcon, phoneNumber, website; the error names the first of these that is absent, and the
    // rest are not searched.
    missingId: {
      id = R.id.cloudContainer;
      LinearLayout cloudContainer = ViewBindings.findChildViewById(rootView, id);
      if (cloudContainer == null) {
        break missingId;
      }

      id = R.id.cloudIcon;
      ImageView cloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudIcon == null) {
        break missingId;
      }

      id = R.id.email;
      ComponentEditText email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.emailContainer;
      LinearLayout emailContainer = ViewBindings.findChildViewById(rootView, id);
      if (emailContainer == null) {
        break missingId;
      }

      id = R.id.emailIcon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, id);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.phoneContainer;
      LinearLayout phoneContainer = ViewBindings.findChildViewById(rootView, id);
      if (phoneContainer == null) {
        break missingId;
      }

      id = R.id.phoneIcon;
      ImageView phoneIcon = ViewBindings.findChildViewById(rootView, id);
      if (phoneIcon == null) {
        break missingId;
      }

      id = R.id.phoneNumber;
      ComponentEditText phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.website;
      ComponentEditText website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      // The root is cast only after all nine lookups, so a missing child is reported before a root
      // that is not a LinearLayout could throw ClassCastException.
      return new ViewEditSettingsContactDetailsBinding((LinearLayout) rootView, cloudContainer,
          cloudIcon, email, emailContainer, emailIcon, phoneContainer, phoneIcon, phoneNumber,
          website);
    }
    // Example: if every view except phoneIcon is found, the block is left with id equal to
    // R.id.phoneIcon, and the message becomes the fixed prefix followed by that id's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
