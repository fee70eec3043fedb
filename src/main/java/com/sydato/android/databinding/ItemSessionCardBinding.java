/*
 * Binds the item_session_card layout, whose root is a RelativeLayoutWithCheckedState, to sixteen
 * typed view fields. The inflate overloads create the layout and pass its root to bind. bind
 * resolves fifteen children by id in a fixed order and aborts with a NullPointerException naming
 * the first id it cannot find. The sixteenth field, scheduleItemRow, is not looked up: it is the
 * root itself, so rootView and scheduleItemRow refer to one object.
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
import com.sydato.android.view.RelativeLayoutWithCheckedState;
import com.sydato.android.view.SessionAlertButton;
import com.sydato.android.view.TrackColorCircles;
import com.sydato.ui.component.Keyline;

public final class ItemSessionCardBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; the same object is also public as scheduleItemRow.
   */
  @NonNull
  private final RelativeLayoutWithCheckedState rootView;

  @NonNull
  public final TextView connectionsTextLabel;

  @NonNull
  public final RelativeLayout content;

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
  public final SessionAlertButton myAlertImage;

  @NonNull
  public final LinearLayout rowContent;

  /**
   * Same instance as the root, assigned in bind without a lookup, so anything done through it acts
   * on the root view.
   */
  @NonNull
  public final RelativeLayoutWithCheckedState scheduleItemRow;

  @NonNull
  public final TextView sectionHeader;

  @NonNull
  public final TextView spacesTextLabel;

  @NonNull
  public final LinearLayout tracksContainer;

  @NonNull
  public final TrackColorCircles tracksView;

  private ItemSessionCardBinding(@NonNull RelativeLayoutWithCheckedState rootView,
      @NonNull TextView connectionsTextLabel, @NonNull RelativeLayout content,
      @NonNull Keyline divider, @NonNull TextView eventEndTime,
      @NonNull LinearLayout eventRowDetails, @NonNull TextView eventStartTime,
      @NonNull TextView eventTitle, @NonNull LinearLayout gutterShade,
      @NonNull TextView locationTextLabel, @NonNull SessionAlertButton myAlertImage,
      @NonNull LinearLayout rowContent, @NonNull RelativeLayoutWithCheckedState scheduleItemRow,
      @NonNull TextView sectionHeader, @NonNull TextView spacesTextLabel,
      @NonNull LinearLayout tracksContainer, @NonNull TrackColorCircles tracksView) {
    this.rootView = rootView;
    this.connectionsTextLabel = connectionsTextLabel;
    this.content = content;
    this.divider = divider;
    this.eventEndTime = eventEndTime;
    this.eventRowDetails = eventRowDetails;
    this.eventStartTime = eventStartTime;
    this.eventTitle = eventTitle;
    this.gutterShade = gutterShade;
    this.locationTextLabel = locationTextLabel;
    this.myAlertImage = myAlertImage;
    this.rowContent = rowContent;
    this.scheduleItemRow = scheduleItemRow;
    this.sectionHeader = sectionHeader;
    this.spacesTextLabel = spacesTextLabel;
    this.tracksContainer = tracksContainer;
    this.tracksView = tracksView;
  }

  @Override
  @NonNull
  public RelativeLayoutWithCheckedState getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSessionCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without layout params from a container until a
    // caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSessionCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card root that bind expects, not parent; a
    // given parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_session_card, parent, false);
    // When true, parent must be non-null because addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSessionCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Leaving this labeled block by break skips the return, so control reaches the error code
    // below only when a lookup came back null.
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

      id = R.id.myAlertImage;
      SessionAlertButton myAlertImage = ViewBindings.findChildViewById(rootView, id);
      if (myAlertImage == null) {
        break missingId;
      }

      id = R.id.rowContent;
      LinearLayout rowContent = ViewBindings.findChildViewById(rootView, id);
      if (rowContent == null) {
        break missingId;
      }

      // scheduleItemRow comes from rootView by cast instead of findChildViewById, so it can never
      // be the missing view; the cast throws ClassCastException for another root type, and it does
      // so before sectionHeader is looked up.
      RelativeLayoutWithCheckedState scheduleItemRow = (RelativeLayoutWithCheckedState) rootView;

      id = R.id.sectionHeader;
      TextView sectionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeader == null) {
        break missingId;
      }

      id = R.id.spacesTextLabel;
      TextView spacesTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (spacesTextLabel == null) {
        break missingId;
      }

      id = R.id.tracksContainer;
      LinearLayout tracksContainer = ViewBindings.findChildViewById(rootView, id);
      if (tracksContainer == null) {
        break missingId;
      }

      // The id is tracks_view while the field is tracksView, so a missing view here is reported
      // under the tracks_view name.
      id = R.id.tracks_view;
      TrackColorCircles tracksView = ViewBindings.findChildViewById(rootView, id);
      if (tracksView == null) {
        break missingId;
      }

      // The constructor receives rootView twice, once as the root and once as scheduleItemRow.
      return new ItemSessionCardBinding((RelativeLayoutWithCheckedState) rootView,
          connectionsTextLabel, content, divider, eventEndTime, eventRowDetails, eventStartTime,
          eventTitle, gutterShade, locationTextLabel, myAlertImage, rowContent, scheduleItemRow,
          sectionHeader, spacesTextLabel, tracksContainer, tracksView);
    }
    // id holds the value set just before the failed lookup; when divider is absent, for example,
    // the message names the divider id and the twelve later lookups never ran.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
