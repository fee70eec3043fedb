/*
 * Binds a footer of fifteen child views placed directly inside a caller-supplied parent: image,
 * text, button, spacer and layout views, a star, and a nested speed-dial view. inflate adds the
 * layout's views straight into that parent and then binds the parent itself, so the holder's root
 * is the parent rather than a new view. bind resolves each child ID in a fixed order and hands the
 * speed dial to its own holder. It throws on the first ID that is missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.StarView;

public final class ViewMeetingFooterActionBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or whatever view was given to bind; no cast is applied, so
   * any View type is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ComponentButton delete;

  @NonNull
  public final ComponentButton edit;

  @NonNull
  public final LinearLayout inviteeMessage;

  @NonNull
  public final FrameLayout isInviteeActions;

  @NonNull
  public final LinearLayout isOwnerActions;

  @NonNull
  public final TextView isOwnerMessage;

  @NonNull
  public final TextView organizerText;

  @NonNull
  public final FrameLayout ownerBadge;

  @NonNull
  public final Space spaceEnd;

  @NonNull
  public final Space spaceStart;

  /**
   * Holds the nested holder for the speed-dial view, not the view itself; reach the view through
   * its getRoot.
   */
  @NonNull
  public final ViewMeetingStatusSpeedDialFabViewBinding speedDialFab;

  @NonNull
  public final StarView star;

  private ViewMeetingFooterActionBinding(@NonNull final View rootView, @NonNull final ImageView avatar,
      @NonNull final FrameLayout avatarContainer, @NonNull final RelativeLayout container,
      @NonNull final ComponentButton delete, @NonNull final ComponentButton edit,
      @NonNull final LinearLayout inviteeMessage, @NonNull final FrameLayout isInviteeActions,
      @NonNull final LinearLayout isOwnerActions, @NonNull final TextView isOwnerMessage,
      @NonNull final TextView organizerText, @NonNull final FrameLayout ownerBadge,
      @NonNull final Space spaceEnd, @NonNull final Space spaceStart,
      @NonNull final ViewMeetingStatusSpeedDialFabViewBinding speedDialFab,
      @NonNull final StarView star) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.container = container;
    this.delete = delete;
    this.edit = edit;
    this.inviteeMessage = inviteeMessage;
    this.isInviteeActions = isInviteeActions;
    this.isOwnerActions = isOwnerActions;
    this.isOwnerMessage = isOwnerMessage;
    this.organizerText = organizerText;
    this.ownerBadge = ownerBadge;
    this.spaceEnd = spaceEnd;
    this.spaceStart = spaceStart;
    this.speedDialFab = speedDialFab;
    this.star = star;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetingFooterActionBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is mandatory: the layout's views have nowhere to go without it, and bind is called
    // on this parent afterwards.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent; its
    // return value is ignored because bind works on parent directly.
    inflater.inflate(R.layout.view_meeting_footer_action, parent);
    // Lookups run over all of parent's children, not only those just inflated.
    return bind(parent);
  }

  @NonNull
  public static ViewMeetingFooterActionBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id names exactly
    // the view that was not found. For example, with avatar and avatarContainer present but
    // container absent, the message ends in id/container.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches beneath rootView, never rootView itself, and returns null on a
      // miss rather than throwing.
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.delete;
      ComponentButton delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.edit;
      ComponentButton edit = ViewBindings.findChildViewById(rootView, id);
      if (edit == null) {
        break missingId;
      }

      id = R.id.inviteeMessage;
      LinearLayout inviteeMessage = ViewBindings.findChildViewById(rootView, id);
      if (inviteeMessage == null) {
        break missingId;
      }

      id = R.id.isInviteeActions;
      FrameLayout isInviteeActions = ViewBindings.findChildViewById(rootView, id);
      if (isInviteeActions == null) {
        break missingId;
      }

      id = R.id.isOwnerActions;
      LinearLayout isOwnerActions = ViewBindings.findChildViewById(rootView, id);
      if (isOwnerActions == null) {
        break missingId;
      }

      id = R.id.isOwnerMessage;
      TextView isOwnerMessage = ViewBindings.findChildViewById(rootView, id);
      if (isOwnerMessage == null) {
        break missingId;
      }

      id = R.id.organizerText;
      TextView organizerText = ViewBindings.findChildViewById(rootView, id);
      if (organizerText == null) {
        break missingId;
      }

      id = R.id.ownerBadge;
      FrameLayout ownerBadge = ViewBindings.findChildViewById(rootView, id);
      if (ownerBadge == null) {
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

      // The resource ID is speed_dial_fab while the field is speedDialFab, so renaming the ID in
      // the layout breaks this lookup.
      id = R.id.speed_dial_fab;
      // Looked up as a plain View because its typing and cast happen inside the nested bind.
      View speedDialFab = ViewBindings.findChildViewById(rootView, id);
      if (speedDialFab == null) {
        break missingId;
      }
      // The nested bind casts this view to MeetingSpeedDialView, so a different type there
      // surfaces as ClassCastException, not as a missing-ID error.
      ViewMeetingStatusSpeedDialFabViewBinding binding_speedDialFab = ViewMeetingStatusSpeedDialFabViewBinding.bind(speedDialFab);

      // Checked after the nested binding, so when the speed dial has the wrong type and star is
      // also missing, the cast failure is what gets reported.
      id = R.id.star;
      StarView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. Several neighbours
      // share a type (two ComponentButtons, three FrameLayouts, two LinearLayouts, two TextViews,
      // two Spaces), so a swap still compiles.
      return new ViewMeetingFooterActionBinding(rootView, avatar, avatarContainer, container, delete, edit, inviteeMessage, isInviteeActions, isOwnerActions, isOwnerMessage, organizerText, ownerBadge, spaceEnd, spaceStart, binding_speedDialFab, star);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
