/*
 * Holds typed references to the root LinearLayout and the nine child views of the
 * view_public_profile_contact_details layout, so callers can reach them without doing their own
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind finds each
 * child by id in a fixed order and hands them all to the private constructor. bind can also be
 * called on a tree that was inflated elsewhere. Every reference is final and set once, so an
 * instance stays tied to the one tree it was bound to.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;

public final class ViewPublicProfileContactDetailsBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is the same object bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cloudIcon;

  @NonNull
  public final TextView email;

  @NonNull
  public final LinearLayout emailContainer;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final ImageView phoneIcon;

  @NonNull
  public final TextView phoneNumber;

  @NonNull
  public final TextView website;

  @NonNull
  public final LinearLayout websiteContainer;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ViewPublicProfileContactDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView cloudIcon, @NonNull TextView email, @NonNull LinearLayout emailContainer,
      @NonNull ImageView emailIcon, @NonNull LinearLayout phoneContainer,
      @NonNull ImageView phoneIcon, @NonNull TextView phoneNumber, @NonNull TextView website,
      @NonNull LinearLayout websiteContainer) {
    this.rootView = rootView;
    this.cloudIcon = cloudIcon;
    this.email = email;
    this.emailContainer = emailContainer;
    this.emailIcon = emailIcon;
    this.phoneContainer = phoneContainer;
    this.phoneIcon = phoneIcon;
    this.phoneNumber = phoneNumber;
    this.website = website;
    this.websiteContainer = websiteContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileContactDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileContactDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent while this
    // method does the attaching. The one-argument overload passes a null parent, so no parent is
    // available for those params.
    View root = inflater.inflate(R.layout.view_public_profile_contact_details, parent, false);
    // A true flag needs a non-null parent, since addView on null throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileContactDetailsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id it could
    // not find, so one error path serves all nine checks. For example, if only email is absent, id
    // stays R.id.email and the views after it are never looked up.
    missingId: {
      id = R.id.cloudIcon;
      ImageView cloudIcon = ViewBindings.findChildViewById(rootView, id);
      if (cloudIcon == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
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
      TextView phoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumber == null) {
        break missingId;
      }

      id = R.id.website;
      TextView website = ViewBindings.findChildViewById(rootView, id);
      if (website == null) {
        break missingId;
      }

      id = R.id.websiteContainer;
      LinearLayout websiteContainer = ViewBindings.findChildViewById(rootView, id);
      if (websiteContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout, even when all nine
      // children were found.
      return new ViewPublicProfileContactDetailsBinding((LinearLayout) rootView, cloudIcon, email,
          emailContainer, emailIcon, phoneContainer, phoneIcon, phoneNumber, website,
          websiteContainer);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the absent view instead of giving a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
