/*
 * Holds typed references to the sign-up fork layout's root and its nine named child views, so
 * callers avoid repeated id lookups. Either inflate overload builds the view tree and hands its
 * root to bind. bind looks up each child in a fixed order, then either builds the holder or throws
 * with the name of the first absent id. Every field is final and set once in the private
 * constructor, so a binding reflects only the tree it was bound from.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.ImageSetImageView;
import com.sydato.android.registration.ForkViewHeader;
import com.sydato.android.registration.ProviderContainerView;
import com.sydato.android.registration.SignUpForkView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ViewSignupForkBinding implements ViewBinding {
  /**
   * Typed as SignUpForkView because bind casts the root to that type; getRoot returns it with that
   * type so callers need no cast.
   */
  @NonNull
  private final SignUpForkView rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ProviderContainerView customProvider;

  @NonNull
  public final AppCompatButton customProviderButton;

  @NonNull
  public final ImageSetImageView customProviderButtonIcon;

  @NonNull
  public final ForkViewHeader header;

  @NonNull
  public final LinearLayout linkText;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  @NonNull
  public final AppCompatButton providerAction;

  /**
   * Only bind calls this, after every lookup has returned a non-null view, which is what backs the
   * NonNull marks on the public fields.
   */
  private ViewSignupForkBinding(@NonNull SignUpForkView rootView, @NonNull ImageView close,
      @NonNull LinearLayout container, @NonNull ProviderContainerView customProvider,
      @NonNull AppCompatButton customProviderButton,
      @NonNull ImageSetImageView customProviderButtonIcon, @NonNull ForkViewHeader header,
      @NonNull LinearLayout linkText,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
      @NonNull AppCompatButton providerAction) {
    this.rootView = rootView;
    this.close = close;
    this.container = container;
    this.customProvider = customProvider;
    this.customProviderButton = customProviderButton;
    this.customProviderButtonIcon = customProviderButtonIcon;
    this.header = header;
    this.linkText = linkText;
    this.loadingOverlay = loadingOverlay;
    this.providerAction = providerAction;
  }

  @Override
  @NonNull
  public SignUpForkView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSignupForkBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params derived from a parent and stays detached; the
    // caller must add it to a parent to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSignupForkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params from it.
    // attachToRoot stays false so inflate returns the layout's own root instead of the parent,
    // which bind needs.
    View root = inflater.inflate(R.layout.view_signup_fork, parent, false);
    // When attachToParent is true, parent must not be null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSignupForkBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order and stop at the first absent view, so only that one id is
    // reported even if several are missing. For example, if close exists but container does not,
    // id holds R.id.container when the block is left.
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.customProvider;
      ProviderContainerView customProvider = ViewBindings.findChildViewById(rootView, id);
      if (customProvider == null) {
        break missingId;
      }

      id = R.id.customProviderButton;
      AppCompatButton customProviderButton = ViewBindings.findChildViewById(rootView, id);
      if (customProviderButton == null) {
        break missingId;
      }

      id = R.id.customProviderButtonIcon;
      ImageSetImageView customProviderButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (customProviderButtonIcon == null) {
        break missingId;
      }

      id = R.id.header;
      ForkViewHeader header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linkText;
      LinearLayout linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.providerAction;
      AppCompatButton providerAction = ViewBindings.findChildViewById(rootView, id);
      if (providerAction == null) {
        break missingId;
      }

      // The cast happens only once every child is found, so a root that is not a SignUpForkView
      // throws ClassCastException here rather than the missing-view error.
      return new ViewSignupForkBinding((SignUpForkView) rootView, close, container, customProvider,
          customProviderButton, customProviderButtonIcon, header, linkText, loadingOverlay,
          providerAction);
    }
    // The id is turned into its resource name so the message names the view rather than a bare
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
