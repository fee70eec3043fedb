/*
 * Binds the options_menu layout: a RelativeLayout root with a hide-button View, a LinearLayout
 * menu holder and a search TextView. bind resolves three children by ID and reuses the root itself
 * as menuContainer, so getRoot and menuContainer return the same object. Both inflate methods go
 * through bind, so each call yields either a fully populated binding or an exception.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class OptionsMenuBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View invisibleMenuHideButton;

  @NonNull
  public final RelativeLayout menuContainer;

  @NonNull
  public final LinearLayout menuHolder;

  @NonNull
  public final TextView menuSearchBar;

  private OptionsMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull View invisibleMenuHideButton, @NonNull RelativeLayout menuContainer,
      @NonNull LinearLayout menuHolder, @NonNull TextView menuSearchBar) {
    this.rootView = rootView;
    this.invisibleMenuHideButton = invisibleMenuHideButton;
    this.menuContainer = menuContainer;
    this.menuHolder = menuHolder;
    this.menuSearchBar = menuSearchBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptionsMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptionsMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.options_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionsMenuBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.invisibleMenuHideButton;
      View invisibleMenuHideButton = ViewBindings.findChildViewById(rootView, id);
      if (invisibleMenuHideButton == null) {
        break missingId;
      }

      // menuContainer is not looked up, because ViewBindings.findChildViewById searches only below
      // the root. It is taken from the cast root instead. A root of another type throws
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout menuContainer = (RelativeLayout) rootView;

      id = R.id.menuHolder;
      LinearLayout menuHolder = ViewBindings.findChildViewById(rootView, id);
      if (menuHolder == null) {
        break missingId;
      }

      id = R.id.menuSearchBar;
      TextView menuSearchBar = ViewBindings.findChildViewById(rootView, id);
      if (menuSearchBar == null) {
        break missingId;
      }

      return new OptionsMenuBinding((RelativeLayout) rootView, invisibleMenuHideButton,
          menuContainer, menuHolder, menuSearchBar);
    }
    // Reached only through a break, with id naming the failed lookup; for example, R.id.menuHolder
    // when the holder is absent. getResourceName turns that ID into the readable name put in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
