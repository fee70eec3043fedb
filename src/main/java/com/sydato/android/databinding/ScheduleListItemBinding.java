/*
 * Binds the views of R.layout.schedule_list_item to typed fields so that callers do not need
 * repeated id lookups. Both inflate overloads build the tree, add it to a parent only when asked,
 * and always pass the root to bind. bind looks up eighteen child ids under that root in a fixed
 * order and throws on the first one that is absent. The root itself fills two roles: it is
 * returned by getRoot and it is also the scheduleItemRow field. The constructor is private, so
 * every instance comes through bind with all views already found.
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
import com.sydato.android.schedule.eventlist.adapter.MeetingInviteFooterView;
import com.sydato.android.schedule.eventlist.ui.TrackColorCircles;
import com.sydato.android.view.SessionAlertButton;
import com.sydato.ui.component.Keyline;

/**
 * Every field is final and set once by bind, so a binding always describes the single view tree it
 * was built from.
 */
public final class ScheduleListItemBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that bind also stores in
   * scheduleItemRow.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView connectionsTextLabel;

  @NonNull
  public final RelativeLayout content;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final Keyline divider;

  @NonNull
  public final TextView eventEndTime;

  @NonNull
  public final LinearLayout eventRowDetails;

  @NonNull
  public final TextView eventStartTime;

  @NonNull
  public final TextView eventTitle;

  @NonNull
  public final LinearLayout gutterShade;

  @NonNull
  public final TextView locationTextLabel;

  @NonNull
  public final MeetingInviteFooterView meetingInviteFooter;

  @NonNull
  public final Keyline meetingInviteKeyline;

  @NonNull
  public final TextView meetingInviteTitle;

  @NonNull
  public final SessionAlertButton myAlertImage;

  /**
   * Not found by id: bind assigns the root view itself here, so this field and getRoot() return
   * the same RelativeLayout.
   */
  @NonNull
  public final RelativeLayout scheduleItemRow;

  @NonNull
  public final TextView spacesTextLabel;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final LinearLayout tracksContainer;

  /**
   * Looked up under the id tracks_view, while every other child field is looked up under an id
   * spelled like its own name.
   */
  @NonNull
  public final TrackColorCircles tracksView;

  /**
   * Only bind calls this, after it has checked that every view was found, so the constructor just
   * stores references and does no checks of its own.
   */
  private ScheduleListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView connectionsTextLabel, @NonNull RelativeLayout content,
      @NonNull LinearLayout contentContainer, @NonNull Keyline divider,
      @NonNull TextView eventEndTime, @NonNull LinearLayout eventRowDetails,
      @NonNull TextView eventStartTime, @NonNull TextView eventTitle,
      @NonNull LinearLayout gutterShade, @NonNull TextView locationTextLabel,
      @NonNull MeetingInviteFooterView meetingInviteFooter,
      @NonNull Keyline meetingInviteKeyline, @NonNull TextView meetingInviteTitle,
      @NonNull SessionAlertButton myAlertImage, @NonNull RelativeLayout scheduleItemRow,
      @NonNull TextView spacesTextLabel, @NonNull LinearLayout timeLayout,
      @NonNull LinearLayout tracksContainer, @NonNull TrackColorCircles tracksView) {
    this.rootView = rootView;
    this.connectionsTextLabel = connectionsTextLabel;
    this.content = content;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.eventEndTime = eventEndTime;
    this.eventRowDetails = eventRowDetails;
    this.eventStartTime = eventStartTime;
    this.eventTitle = eventTitle;
    this.gutterShade = gutterShade;
    this.locationTextLabel = locationTextLabel;
    this.meetingInviteFooter = meetingInviteFooter;
    this.meetingInviteKeyline = meetingInviteKeyline;
    this.meetingInviteTitle = meetingInviteTitle;
    this.myAlertImage = myAlertImage;
    this.scheduleItemRow = scheduleItemRow;
    this.spacesTextLabel = spacesTextLabel;
    this.timeLayout = timeLayout;
    this.tracksContainer = tracksContainer;
    this.tracksView = tracksView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to turn the root's layout attributes into
    // LayoutParams, so the caller supplies them when it adds the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build LayoutParams that fit that parent's type, but
    // false stops it from attaching; attaching is done below only on request.
    View root = inflater.inflate(R.layout.schedule_list_item, parent, false);
    // If attachToParent is true and parent is null, parent.addView throws NullPointerException, so
    // a parent is required whenever attaching is asked for.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleListItemBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // id is set just before each search, so when a break leaves the block, id still names the view
    // that was missing; the order of these checks decides which id is reported when several are
    // absent.
    missingId: {
      id = R.id.connectionsTextLabel;
      TextView connectionsTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (connectionsTextLabel == null) {
        break missingId;
      }

      id = R.id.content;
      RelativeLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      Keyline divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.eventEndTime;
      TextView eventEndTime = ViewBindings.findChildViewById(rootView, id);
      if (eventEndTime == null) {
        break missingId;
      }

      id = R.id.eventRowDetails;
      LinearLayout eventRowDetails = ViewBindings.findChildViewById(rootView, id);
      if (eventRowDetails == null) {
        break missingId;
      }

      id = R.id.eventStartTime;
      TextView eventStartTime = ViewBindings.findChildViewById(rootView, id);
      if (eventStartTime == null) {
        break missingId;
      }

      id = R.id.eventTitle;
      TextView eventTitle = ViewBindings.findChildViewById(rootView, id);
      if (eventTitle == null) {
        break missingId;
      }

      id = R.id.gutterShade;
      LinearLayout gutterShade = ViewBindings.findChildViewById(rootView, id);
      if (gutterShade == null) {
        break missingId;
      }

      id = R.id.locationTextLabel;
      TextView locationTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationTextLabel == null) {
        break missingId;
      }

      id = R.id.meetingInviteFooter;
      MeetingInviteFooterView meetingInviteFooter = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteFooter == null) {
        break missingId;
      }

      id = R.id.meetingInviteKeyline;
      Keyline meetingInviteKeyline = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteKeyline == null) {
        break missingId;
      }

      id = R.id.meetingInviteTitle;
      TextView meetingInviteTitle = ViewBindings.findChildViewById(rootView, id);
      if (meetingInviteTitle == null) {
        break missingId;
      }

      id = R.id.myAlertImage;
      SessionAlertButton myAlertImage = ViewBindings.findChildViewById(rootView, id);
      if (myAlertImage == null) {
        break missingId;
      }

      // The row is the root itself rather than a child, so it needs no lookup; the cast throws
      // ClassCastException if the root is not a RelativeLayout, before the remaining lookups run.
      RelativeLayout scheduleItemRow = (RelativeLayout) rootView;

      id = R.id.spacesTextLabel;
      TextView spacesTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (spacesTextLabel == null) {
        break missingId;
      }

      id = R.id.timeLayout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.tracksContainer;
      LinearLayout tracksContainer = ViewBindings.findChildViewById(rootView, id);
      if (tracksContainer == null) {
        break missingId;
      }

      id = R.id.tracks_view;
      TrackColorCircles tracksView = ViewBindings.findChildViewById(rootView, id);
      if (tracksView == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups have succeeded, so no argument here is null.
      return new ScheduleListItemBinding((RelativeLayout) rootView, connectionsTextLabel, content,
          contentContainer, divider, eventEndTime, eventRowDetails, eventStartTime, eventTitle,
          gutterShade, locationTextLabel, meetingInviteFooter, meetingInviteKeyline,
          meetingInviteTitle, myAlertImage, scheduleItemRow, spacesTextLabel, timeLayout,
          tracksContainer, tracksView);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing
    // eventTitle is reported by the entry name eventTitle rather than as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
