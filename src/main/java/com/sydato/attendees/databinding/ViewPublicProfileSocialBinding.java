/*
 * Maps the social-links layout onto typed fields: three rows, each with a container, a text view
 * and an icon, plus two Keyline dividers. The inflate overloads create the tree and pass it to
 * bind. bind checks eleven child ids one by one and stops at the first absent one with a
 * NullPointerException naming it. The LinearLayout root is also exposed as socialContainer. The
 * resulting binding holds fixed references and never changes.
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
import com.sydato.ui.component.Keyline;

public final class ViewPublicProfileSocialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView facebook;

  @NonNull
  public final LinearLayout facebookContainer;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final Keyline facebookTwitterDivider;

  @NonNull
  public final TextView linkedin;

  @NonNull
  public final LinearLayout linkedinContainer;

  @NonNull
  public final ImageView linkedinIcon;

  /**
   * Same object as rootView; bind assigns both from one cast.
   */
  @NonNull
  public final LinearLayout socialContainer;

  @NonNull
  public final TextView twitter;

  @NonNull
  public final LinearLayout twitterContainer;

  @NonNull
  public final ImageView twitterIcon;

  @NonNull
  public final Keyline twitterLinkedinDivider;

  /**
   * Parameters are positional and several share a type, such as the three TextViews and the two
   * Keylines. A swapped argument in bind would still compile but would bind the wrong view, so
   * keep the call order in step with this list.
   */
  private ViewPublicProfileSocialBinding(@NonNull LinearLayout rootView, @NonNull TextView facebook,
      @NonNull LinearLayout facebookContainer, @NonNull ImageView facebookIcon,
      @NonNull Keyline facebookTwitterDivider, @NonNull TextView linkedin,
      @NonNull LinearLayout linkedinContainer, @NonNull ImageView linkedinIcon,
      @NonNull LinearLayout socialContainer, @NonNull TextView twitter,
      @NonNull LinearLayout twitterContainer, @NonNull ImageView twitterIcon,
      @NonNull Keyline twitterLinkedinDivider) {
    this.rootView = rootView;
    this.facebook = facebook;
    this.facebookContainer = facebookContainer;
    this.facebookIcon = facebookIcon;
    this.facebookTwitterDivider = facebookTwitterDivider;
    this.linkedin = linkedin;
    this.linkedinContainer = linkedinContainer;
    this.linkedinIcon = linkedinIcon;
    this.socialContainer = socialContainer;
    this.twitter = twitter;
    this.twitterContainer = twitterContainer;
    this.twitterIcon = twitterIcon;
    this.twitterLinkedinDivider = twitterLinkedinDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileSocialBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileSocialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point. The explicit addView below runs when
    // attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_public_profile_social, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileSocialBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break leaves the failing view's id for the error
    // path. If facebookIcon is missing, the message names facebookIcon and none of the later eight
    // lookups run.
    missingId: {
      id = R.id.facebook;
      TextView facebook = ViewBindings.findChildViewById(rootView, id);
      if (facebook == null) {
        break missingId;
      }

      id = R.id.facebookContainer;
      LinearLayout facebookContainer = ViewBindings.findChildViewById(rootView, id);
      if (facebookContainer == null) {
        break missingId;
      }

      id = R.id.facebookIcon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, id);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.facebookTwitterDivider;
      // The result of findChildViewById is cast to Keyline on assignment. A view with this id but
      // of another type throws ClassCastException, not the missing-view exception.
      Keyline facebookTwitterDivider = ViewBindings.findChildViewById(rootView, id);
      if (facebookTwitterDivider == null) {
        break missingId;
      }

      id = R.id.linkedin;
      TextView linkedin = ViewBindings.findChildViewById(rootView, id);
      if (linkedin == null) {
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

      // The root cast sits between the linkedin and twitter lookups and needs no id of its own,
      // because the next step overwrites id before any break. A non-LinearLayout root therefore
      // fails here with ClassCastException, even when the twitter views are missing.
      LinearLayout socialContainer = (LinearLayout) rootView;

      id = R.id.twitter;
      TextView twitter = ViewBindings.findChildViewById(rootView, id);
      if (twitter == null) {
        break missingId;
      }

      id = R.id.twitterContainer;
      LinearLayout twitterContainer = ViewBindings.findChildViewById(rootView, id);
      if (twitterContainer == null) {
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

      // Arguments follow the constructor order. The first argument and socialContainer are the
      // same view.
      return new ViewPublicProfileSocialBinding((LinearLayout) rootView, facebook, facebookContainer, facebookIcon, facebookTwitterDivider, linkedin, linkedinContainer, linkedinIcon, socialContainer, twitter, twitterContainer, twitterIcon, twitterLinkedinDivider);
    }
    // Turns the recorded id into its resource name so the exception shows which view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
