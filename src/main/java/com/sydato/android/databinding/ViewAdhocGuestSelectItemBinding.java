/*
 * Wraps a LinearLayout root holding an avatar in a shadow container, name and title text, add and
 * added buttons in a button container, and a full-width divider. inflate creates the root
 * unattached, optionally adds it to a parent, and then binds it. bind finds the nine children in a
 * fixed order, throws naming the first absent id, wraps the divider in a nested binding and casts
 * the root to LinearLayout.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.databinding.KeylineFullBinding;

/**
 * Immutable once built; the private constructor is called only from bind after every child was
 * found.
 */
public final class ViewAdhocGuestSelectItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentButton add;

  @NonNull
  public final ComponentButton added;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShadowLayout avatarContainer;

  @NonNull
  public final FrameLayout buttonContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * A nested binding over the divider view rather than the view itself.
   */
  @NonNull
  public final KeylineFullBinding dividerLast;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  private ViewAdhocGuestSelectItemBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentButton add, @NonNull ComponentButton added, @NonNull ImageView avatar,
      @NonNull ShadowLayout avatarContainer, @NonNull FrameLayout buttonContainer,
      @NonNull RelativeLayout contentContainer, @NonNull KeylineFullBinding dividerLast,
      @NonNull TextView name, @NonNull TextView title) {
    this.rootView = rootView;
    this.add = add;
    this.added = added;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.buttonContainer = buttonContainer;
    this.contentContainer = contentContainer;
    this.dividerLast = dividerLast;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocGuestSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container-derived layout parameters and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdhocGuestSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout parameters; attaching is left to the
    // check below.
    View root = inflater.inflate(R.layout.view_adhoc_guest_select_item, parent, false);
    // attachToParent true requires a non-null parent because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocGuestSelectItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break bypasses the return with id left on the failed lookup; if add is found but added is
    // not, the message names added and the seven later ids are skipped.
    missingId: {
      id = R.id.add;
      ComponentButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.added;
      ComponentButton added = ViewBindings.findChildViewById(rootView, id);
      if (added == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      ShadowLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      FrameLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dividerLast;
      View dividerLast = ViewBindings.findChildViewById(rootView, id);
      if (dividerLast == null) {
        break missingId;
      }
      // Built as soon as the divider is found, before name and title are checked; if either of
      // those is then missing, this binding is discarded when the exception is thrown.
      KeylineFullBinding binding_dividerLast = KeylineFullBinding.bind(dividerLast);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException even though
      // every child lookup succeeded.
      return new ViewAdhocGuestSelectItemBinding((LinearLayout) rootView, add, added, avatar,
          avatarContainer, buttonContainer, contentContainer, binding_dividerLast, name, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
