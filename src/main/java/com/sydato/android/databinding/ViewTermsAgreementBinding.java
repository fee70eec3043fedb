/*
 * Binds the view_terms_agreement layout, a LinearLayout root, to typed public fields: an agree
 * button, a close icon, a loading overlay, two check boxes with their link texts, and a title.
 * Both inflate overloads end in bind. bind looks up each child by id in declaration order and
 * throws a NullPointerException naming the first id it cannot find. Only bind calls the private
 * constructor, so every field of a returned binding is set.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ViewTermsAgreementBinding implements ViewBinding {
  /**
   * Holds the layout root's concrete LinearLayout type, which getRoot hands out unchanged.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentButton agreeButton;

  @NonNull
  public final ImageView close;

  /**
   * The view found under R.id.loading must be a ComponentProgressIndeterminateOverlay, or the
   * typed assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ComponentProgressIndeterminateOverlay loading;

  @NonNull
  public final CheckBox privacyPolicyCheckBox;

  @NonNull
  public final TextView privacyPolicyLink;

  @NonNull
  public final TextView title;

  @NonNull
  public final CheckBox tosCheckBox;

  @NonNull
  public final TextView tosLink;

  private ViewTermsAgreementBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentButton agreeButton, @NonNull ImageView close,
      @NonNull ComponentProgressIndeterminateOverlay loading,
      @NonNull CheckBox privacyPolicyCheckBox, @NonNull TextView privacyPolicyLink,
      @NonNull TextView title, @NonNull CheckBox tosCheckBox, @NonNull TextView tosLink) {
    this.rootView = rootView;
    this.agreeButton = agreeButton;
    this.close = close;
    this.loading = loading;
    this.privacyPolicyCheckBox = privacyPolicyCheckBox;
    this.privacyPolicyLink = privacyPolicyLink;
    this.title = title;
    this.tosCheckBox = tosCheckBox;
    this.tosLink = tosLink;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTermsAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for the three-argument form, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTermsAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachToRoot is fixed at false so the
    // returned view is the layout root. Attaching happens in the next step when requested, and
    // that needs a non-null parent.
    View root = inflater.inflate(R.layout.view_terms_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTermsAgreementBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // For example, if tosCheckBox is absent but every view before it is found, the block exits
    // with id equal to R.id.tosCheckBox, and tosLink is never looked up.
    missingId: {
      id = R.id.agreeButton;
      ComponentButton agreeButton = ViewBindings.findChildViewById(rootView, id);
      if (agreeButton == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.loading;
      ComponentProgressIndeterminateOverlay loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.privacyPolicyCheckBox;
      CheckBox privacyPolicyCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyCheckBox == null) {
        break missingId;
      }

      id = R.id.privacyPolicyLink;
      TextView privacyPolicyLink = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyLink == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tosCheckBox;
      CheckBox tosCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (tosCheckBox == null) {
        break missingId;
      }

      id = R.id.tosLink;
      TextView tosLink = ViewBindings.findChildViewById(rootView, id);
      if (tosLink == null) {
        break missingId;
      }

      // The cast assumes the inflated or supplied root is a LinearLayout; every child has already
      // been found by this point.
      return new ViewTermsAgreementBinding((LinearLayout) rootView, agreeButton, close, loading,
          privacyPolicyCheckBox, privacyPolicyLink, title, tosCheckBox, tosLink);
    }
    // id holds whichever lookup broke out of the block, and its resource name makes the thrown
    // message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
