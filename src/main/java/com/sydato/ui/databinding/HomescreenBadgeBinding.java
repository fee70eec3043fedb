/*
 * Binds the homescreen_badge layout: a FrameLayout root containing a CurrentUserView with id
 * currentUserAvatarView. Callers inflate the layout, optionally attaching it to a parent, or bind
 * an existing root. Every path reaches bind, which resolves the child by id and refuses to build a
 * binding without it.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.ui.R;
import com.sydato.ui.component.CurrentUserView;

public final class HomescreenBadgeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CurrentUserView currentUserAvatarView;

  private HomescreenBadgeBinding(@NonNull FrameLayout rootView,
      @NonNull CurrentUserView currentUserAvatarView) {
    this.rootView = rootView;
    this.currentUserAvatarView = currentUserAvatarView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomescreenBadgeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomescreenBadgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the right layout params without attaching.
    // Attaching is then done by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.homescreen_badge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomescreenBadgeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the missing view.
    int id;
    // A failed lookup jumps past the return, leaving id set to currentUserAvatarView for the error
    // message below.
    missingId: {
      id = R.id.currentUserAvatarView;
      CurrentUserView currentUserAvatarView = ViewBindings.findChildViewById(rootView, id);
      if (currentUserAvatarView == null) {
        break missingId;
      }

      return new HomescreenBadgeBinding((FrameLayout) rootView, currentUserAvatarView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
