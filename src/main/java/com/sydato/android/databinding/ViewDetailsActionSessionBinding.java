/*
 * Binds the session details action view, whose SessionActionView root holds an action TextView, a
 * message TextView, an icon, a LinearLayout container and two Space views, one at the start and
 * one at the end. Inflating always goes through bind, which requires all six children. It reports
 * only the first absent one, checking in the order action, container, icon, message, spaceEnd,
 * spaceStart. getRoot returns the root already typed as SessionActionView.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.action.SessionActionView;

public final class ViewDetailsActionSessionBinding implements ViewBinding {
  @NonNull
  private final SessionActionView rootView;

  @NonNull
  public final TextView action;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final Space spaceStart;

  /**
   * Private; bind is the only caller and passes views it has already checked for null.
   */
  private ViewDetailsActionSessionBinding(@NonNull SessionActionView rootView,
      @NonNull TextView action, @NonNull LinearLayout container, @NonNull ImageView icon,
      @NonNull TextView message, @NonNull Space spaceEnd, @NonNull Space spaceStart) {
    this.rootView = rootView;
    this.action = action;
    this.container = container;
    this.icon = icon;
    this.message = message;
    this.spaceEnd = spaceEnd;
    this.spaceStart = spaceStart;
  }

  @Override
  @NonNull
  public SessionActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsActionSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsActionSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params; attaching is done by addView, so bind always receives
    // the inflated root.
    View root = inflater.inflate(R.layout.view_details_action_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsActionSessionBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up; its value at the break decides which name the exception
    // carries. A layout lacking both icon and spaceEnd reports icon, because icon is checked
    // first.
    int id;
    missingId: {
      id = R.id.action;
      TextView action = ViewBindings.findChildViewById(rootView, id);
      if (action == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      // Children are verified first, so a wrong root type shows up as ClassCastException only when
      // every id is present.
      return new ViewDetailsActionSessionBinding((SessionActionView) rootView, action, container,
          icon, message, spaceEnd, spaceStart);
    }
    // The full resource name of the missing id, of the form package:id/entry, becomes the message
    // suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
