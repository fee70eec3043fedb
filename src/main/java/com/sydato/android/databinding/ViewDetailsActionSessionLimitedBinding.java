/*
 * Binds the limited variant of the session action view: a LimitedSessionActionView root with
 * action and message TextViews, an icon and two Space views. Unlike
 * ViewDetailsActionSessionBinding, it has no container. The inflate overloads build
 * R.layout.view_details_action_session_limited and pass its root to bind. bind checks the five
 * children in the order action, icon, message, spaceEnd, spaceStart and throws on the first one
 * missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.action.LimitedSessionActionView;

public final class ViewDetailsActionSessionLimitedBinding implements ViewBinding {
  @NonNull
  private final LimitedSessionActionView rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final Space spaceStart;

  /**
   * Private; only bind creates instances, after every lookup has returned a view.
   */
  private ViewDetailsActionSessionLimitedBinding(@NonNull LimitedSessionActionView rootView,
      @NonNull TextView action, @NonNull ImageView icon, @NonNull TextView message,
      @NonNull Space spaceEnd, @NonNull Space spaceStart) {
    this.rootView = rootView;
    this.action = action;
    this.icon = icon;
    this.message = message;
    this.spaceEnd = spaceEnd;
    this.spaceStart = spaceStart;
  }

  @Override
  @NonNull
  public LimitedSessionActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsActionSessionLimitedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent's layout params; the caller must attach the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsActionSessionLimitedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated root, not parent, is what bind receives; the
    // addView below does any attaching.
    View root = inflater.inflate(R.layout.view_details_action_session_limited, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsActionSessionLimitedBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so after a break it names the first child not found,
    // e.g. message when message and spaceStart are both absent.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.spaceEnd;
      Space spaceEnd = ViewBindings.findChildViewById(rootView, id);
      if (spaceEnd == null) {
        break missingId;
      }

      id = R.id.spaceStart;
      Space spaceStart = ViewBindings.findChildViewById(rootView, id);
      if (spaceStart == null) {
        break missingId;
      }

      // The root is cast only after all five children resolve; a root that is not a
      // LimitedSessionActionView throws ClassCastException here.
      return new ViewDetailsActionSessionLimitedBinding((LimitedSessionActionView) rootView, action,
          icon, message, spaceEnd, spaceStart);
    }
    // Converts the numeric id into its package:id/entry resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
