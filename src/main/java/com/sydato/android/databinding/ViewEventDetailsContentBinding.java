/*
 * Binds the view_event_details_content layout: a LinearLayout root with seven required children
 * covering a container, a date and time divider, conference link, guest, quick info and two track
 * views. bind resolves them one at a time in a fixed order and stops at the first missing one,
 * raising a NullPointerException that names its resource. Only the divider is wrapped in a nested
 * binding, and every other child is kept as its own view type. ViewEventDetailsBinding calls bind
 * on its content child, so a failure here surfaces through that outer bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.DetailsConferenceLinkView;
import com.sydato.android.app.activity.guide.details.DetailsGuestView;
import com.sydato.android.app.activity.guide.details.session.SessionQuickInfoView;
import com.sydato.android.schedule.details.view.TrackRecyclerView;
import com.sydato.android.schedule.details.view.TrackSingleView;
import com.sydato.ui.databinding.KeylineFullBinding;

public final class ViewEventDetailsContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * Holds the binding built from the divider child, not the child view itself.
   */
  @NonNull
  public final KeylineFullBinding dateTimeDivider;

  @NonNull
  public final DetailsConferenceLinkView detailsConferenceLink;

  @NonNull
  public final DetailsGuestView detailsGuest;

  @NonNull
  public final SessionQuickInfoView sessionQuickInfo;

  @NonNull
  public final TrackSingleView trackSingle;

  @NonNull
  public final TrackRecyclerView tracksList;

  private ViewEventDetailsContentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout container, @NonNull KeylineFullBinding dateTimeDivider,
      @NonNull DetailsConferenceLinkView detailsConferenceLink,
      @NonNull DetailsGuestView detailsGuest, @NonNull SessionQuickInfoView sessionQuickInfo,
      @NonNull TrackSingleView trackSingle, @NonNull TrackRecyclerView tracksList) {
    this.rootView = rootView;
    this.container = container;
    this.dateTimeDivider = dateTimeDivider;
    this.detailsConferenceLink = detailsConferenceLink;
    this.detailsGuest = detailsGuest;
    this.sessionQuickInfo = sessionQuickInfo;
    this.trackSingle = trackSingle;
    this.tracksList = tracksList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEventDetailsContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEventDetailsContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; it is attached below when attachToParent is true,
    // which then needs a non-null parent.
    View root = inflater.inflate(R.layout.view_event_details_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEventDetailsContentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.container;
      // First lookup; if it fails, id is still R.id.container and the error names it, with no
      // other child looked up.
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dateTimeDivider;
      View dateTimeDivider = ViewBindings.findChildViewById(rootView, id);
      if (dateTimeDivider == null) {
        break missingId;
      }
      // KeylineFullBinding.bind runs before the remaining lookups, so any failure inside it comes
      // first, ahead of a missing detailsConferenceLink or later child.
      KeylineFullBinding dateTimeDividerBinding = KeylineFullBinding.bind(dateTimeDivider);

      id = R.id.detailsConferenceLink;
      DetailsConferenceLinkView detailsConferenceLink = ViewBindings.findChildViewById(rootView, id);
      if (detailsConferenceLink == null) {
        break missingId;
      }

      id = R.id.detailsGuest;
      DetailsGuestView detailsGuest = ViewBindings.findChildViewById(rootView, id);
      if (detailsGuest == null) {
        break missingId;
      }

      id = R.id.sessionQuickInfo;
      SessionQuickInfoView sessionQuickInfo = ViewBindings.findChildViewById(rootView, id);
      if (sessionQuickInfo == null) {
        break missingId;
      }

      // The id uses the underscore name track_single while the field is trackSingle; tracks_list
      // below follows the same pattern.
      id = R.id.track_single;
      TrackSingleView trackSingle = ViewBindings.findChildViewById(rootView, id);
      if (trackSingle == null) {
        break missingId;
      }

      id = R.id.tracks_list;
      // Last lookup; reaching the return below means all seven children were found.
      TrackRecyclerView tracksList = ViewBindings.findChildViewById(rootView, id);
      if (tracksList == null) {
        break missingId;
      }

      // The root cast comes after every lookup, so a root that is not a LinearLayout fails with
      // ClassCastException only once all children are present.
      return new ViewEventDetailsContentBinding((LinearLayout) rootView, container,
          dateTimeDividerBinding, detailsConferenceLink, detailsGuest, sessionQuickInfo,
          trackSingle, tracksList);
    }
    // Example: if detailsGuest is absent, the lookups for container, dateTimeDivider and
    // detailsConferenceLink succeed, id is left as R.id.detailsGuest, and the message names that
    // resource; the views found before it are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
