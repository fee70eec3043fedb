/*
 * Binds the view_alert_item layout, rooted at an ActivityFeedEventItemView, to its avatar, badge
 * and badge-cutout images, two keyline dividers, text view and time view. inflate creates the
 * tree, and bind resolves all seven children in declaration order. bind returns only when every
 * child is found; otherwise it throws a NullPointerException naming the first missing ID. A caller
 * that already holds an inflated row can call bind directly and skip inflation.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feature.user.profile.ui.ActivityFeedEventItemView;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.ui.component.Keyline;

public final class ViewAlertItemBinding implements ViewBinding {
  @NonNull
  private final ActivityFeedEventItemView rootView;

  @NonNull
  public final ImageView alertAvatar;

  @NonNull
  public final ImageView alertBadge;

  @NonNull
  public final ImageView alertBadgeCutout;

  @NonNull
  public final Keyline alertDivider;

  /**
   * Both dividers are required, so a layout that lacks either one fails in bind.
   */
  @NonNull
  public final Keyline alertDividerLast;

  @NonNull
  public final TextView alertText;

  @NonNull
  public final DateTimeTextView alertTime;

  private ViewAlertItemBinding(@NonNull ActivityFeedEventItemView rootView,
      @NonNull ImageView alertAvatar, @NonNull ImageView alertBadge,
      @NonNull ImageView alertBadgeCutout, @NonNull Keyline alertDivider,
      @NonNull Keyline alertDividerLast, @NonNull TextView alertText,
      @NonNull DateTimeTextView alertTime) {
    this.rootView = rootView;
    this.alertAvatar = alertAvatar;
    this.alertBadge = alertBadge;
    this.alertBadgeCutout = alertBadgeCutout;
    this.alertDivider = alertDivider;
    this.alertDividerLast = alertDividerLast;
    this.alertText = alertText;
    this.alertTime = alertTime;
  }

  @Override
  @NonNull
  public ActivityFeedEventItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater apply the parent's layout params to the
    // root; the optional addView follows and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_alert_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // The order of the checks only affects the error message: with both alertAvatar and
      // alertTime missing, this first check fails and the message names alertAvatar.
      id = R.id.alertAvatar;
      ImageView alertAvatar = ViewBindings.findChildViewById(rootView, id);
      if (alertAvatar == null) {
        break missingId;
      }

      id = R.id.alertBadge;
      ImageView alertBadge = ViewBindings.findChildViewById(rootView, id);
      if (alertBadge == null) {
        break missingId;
      }

      id = R.id.alertBadgeCutout;
      ImageView alertBadgeCutout = ViewBindings.findChildViewById(rootView, id);
      if (alertBadgeCutout == null) {
        break missingId;
      }

      id = R.id.alertDivider;
      Keyline alertDivider = ViewBindings.findChildViewById(rootView, id);
      if (alertDivider == null) {
        break missingId;
      }

      id = R.id.alertDividerLast;
      Keyline alertDividerLast = ViewBindings.findChildViewById(rootView, id);
      if (alertDividerLast == null) {
        break missingId;
      }

      id = R.id.alertText;
      TextView alertText = ViewBindings.findChildViewById(rootView, id);
      if (alertText == null) {
        break missingId;
      }

      id = R.id.alertTime;
      DateTimeTextView alertTime = ViewBindings.findChildViewById(rootView, id);
      if (alertTime == null) {
        break missingId;
      }

      // Reached after all seven checks pass; the root cast throws ClassCastException if the layout
      // root is a different view type.
      return new ViewAlertItemBinding((ActivityFeedEventItemView) rootView, alertAvatar, alertBadge,
          alertBadgeCutout, alertDivider, alertDividerLast, alertText, alertTime);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
