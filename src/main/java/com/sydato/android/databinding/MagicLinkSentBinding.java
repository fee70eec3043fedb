/*
 * Binds the magic-link-sent layout, which is inflated straight into a caller's parent rather than
 * producing its own root. inflate adds the layout's views to parent and binds parent itself, so
 * getRoot returns that container. bind then finds the email-sent state, keyline, resend link and
 * manual sign-in button by id, throwing a NullPointerException that names the first one missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.ui.component.Keyline;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class MagicLinkSentBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the views were inflated into.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final SpaceAwareEmptyState emailSent;

  @NonNull
  public final Keyline keyline;

  @NonNull
  public final TextView resendMagicLink;

  @NonNull
  public final TextView signInManuallyButton;

  private MagicLinkSentBinding(@NonNull View rootView, @NonNull SpaceAwareEmptyState emailSent,
      @NonNull Keyline keyline, @NonNull TextView resendMagicLink,
      @NonNull TextView signInManuallyButton) {
    this.rootView = rootView;
    this.emailSent = emailSent;
    this.keyline = keyline;
    this.resendMagicLink = resendMagicLink;
    this.signInManuallyButton = signInManuallyButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MagicLinkSentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views go straight into it; null is rejected before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent, so the views end up under parent and
    // parent is what gets bound.
    inflater.inflate(R.layout.magic_link_sent, parent);
    return bind(parent);
  }

  @NonNull
  public static MagicLinkSentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is set before its lookup, so a break reports the first absent view in the order
    // emailSent, keyline, resendMagicLink, signInManuallyButton.
    missingId: {
      id = R.id.emailSent;
      SpaceAwareEmptyState emailSent = ViewBindings.findChildViewById(rootView, id);
      if (emailSent == null) {
        break missingId;
      }

      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.resendMagicLink;
      TextView resendMagicLink = ViewBindings.findChildViewById(rootView, id);
      if (resendMagicLink == null) {
        break missingId;
      }

      id = R.id.signInManuallyButton;
      TextView signInManuallyButton = ViewBindings.findChildViewById(rootView, id);
      if (signInManuallyButton == null) {
        break missingId;
      }

      // No cast here, so any View that contains the four children can serve as the root.
      return new MagicLinkSentBinding(rootView, emailSent, keyline, resendMagicLink,
          signInManuallyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
