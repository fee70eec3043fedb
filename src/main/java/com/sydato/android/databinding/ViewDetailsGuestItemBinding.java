/*
 * Binds one guest row: a LinearLayout root with avatar, name, title, status and badge views, plus
 * an included divider that gets its own nested binding. inflate reads
 * R.layout.view_details_guest_item, attaches it on request and calls bind. bind looks up ten ids
 * in field order, stops at the first one absent and reports it by resource name. Only when all ten
 * are present does it cast the root and build the binding, so every field of a returned binding is
 * non-null.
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

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.MeetingStatusImageView;
import com.sydato.ui.component.StarView;
import com.sydato.ui.databinding.KeylineFullBinding;

public final class ViewDetailsGuestItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  /**
   * Holds the nested binding of the included divider, not the divider view itself.
   */
  @NonNull
  public final KeylineFullBinding dividerLast;

  @NonNull
  public final MeetingStatusImageView meetingStatusImage;

  @NonNull
  public final TextView name;

  @NonNull
  public final FrameLayout ownerBadge;

  @NonNull
  public final StarView star;

  @NonNull
  public final FrameLayout statusContainer;

  @NonNull
  public final TextView title;

  private ViewDetailsGuestItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView avatar,
      @NonNull FrameLayout avatarContainer, @NonNull RelativeLayout contentContainer,
      @NonNull KeylineFullBinding dividerLast, @NonNull MeetingStatusImageView meetingStatusImage,
      @NonNull TextView name, @NonNull FrameLayout ownerBadge, @NonNull StarView star,
      @NonNull FrameLayout statusContainer, @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.contentContainer = contentContainer;
    this.dividerLast = dividerLast;
    this.meetingStatusImage = meetingStatusImage;
    this.name = name;
    this.ownerBadge = ownerBadge;
    this.star = star;
    this.statusContainer = statusContainer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsGuestItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Example: with avatar, avatarContainer and contentContainer present but dividerLast absent,
    // the break leaves id at R.id.dividerLast and the nested bind is never reached.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.dividerLast;
      // Looked up as a plain View, since it is only handed to KeylineFullBinding.bind as the
      // included root.
      View dividerLast = ViewBindings.findChildViewById(rootView, id);
      if (dividerLast == null) {
        break missingId;
      }
      // Bound right away, before the remaining lookups. If KeylineFullBinding.bind throws, that
      // error surfaces instead of the missing-id message for any later view.
      KeylineFullBinding binding_dividerLast = KeylineFullBinding.bind(dividerLast);

      // The id is meeting_status_image while the field is meetingStatusImage, so the layout id and
      // the field name differ.
      id = R.id.meeting_status_image;
      MeetingStatusImageView meetingStatusImage = ViewBindings.findChildViewById(rootView, id);
      if (meetingStatusImage == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.ownerBadge;
      FrameLayout ownerBadge = ViewBindings.findChildViewById(rootView, id);
      if (ownerBadge == null) {
        break missingId;
      }

      id = R.id.star;
      StarView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = R.id.statusContainer;
      FrameLayout statusContainer = ViewBindings.findChildViewById(rootView, id);
      if (statusContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root cast to LinearLayout comes last, so a wrong root type shows up as
      // ClassCastException only when every child was found.
      return new ViewDetailsGuestItemBinding((LinearLayout) rootView, avatar, avatarContainer,
          contentContainer, binding_dividerLast, meetingStatusImage, name, ownerBadge, star,
          statusContainer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDetailsGuestItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsGuestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the method can return a binding of the row itself. addView
    // then attaches it when requested.
    View root = inflater.inflate(R.layout.view_details_guest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
