/*
 * Wraps a LinearLayout root holding an avatar inside a shadow container, name and title text, a
 * remove icon and a full-width divider, and gives typed access to each. inflate creates the root
 * unattached, optionally adds it to a parent, and then calls bind. bind finds the children in a
 * fixed order and throws, naming the first absent id. The divider is held as a nested binding, and
 * bind casts the root to LinearLayout.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.sydato.ui.databinding.KeylineFullBinding;

public final class ViewAdhocGuestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShadowLayout avatarContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final KeylineFullBinding dividerLast;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView title;

  private ViewAdhocGuestItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull ShadowLayout avatarContainer, @NonNull RelativeLayout contentContainer,
      @NonNull KeylineFullBinding dividerLast, @NonNull TextView name, @NonNull ImageView remove,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.contentContainer = contentContainer;
    this.dividerLast = dividerLast;
    this.name = name;
    this.remove = remove;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocGuestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root gets no layout parameters derived from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdhocGuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters from parent without
    // attaching the view; attaching is done separately below.
    View root = inflater.inflate(R.layout.view_adhoc_guest_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocGuestItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return with id still on the failed lookup, so only the first absent child
    // is reported.
    missingId: {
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
      // The divider view is wrapped in its own binding before the later lookups run; the
      // constructor receives this binding, not the view.
      KeylineFullBinding binding_dividerLast = KeylineFullBinding.bind(dividerLast);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other type throws ClassCastException
      // even when all children were found.
      return new ViewAdhocGuestItemBinding((LinearLayout) rootView, avatar, avatarContainer,
          contentContainer, binding_dividerLast, name, remove, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
