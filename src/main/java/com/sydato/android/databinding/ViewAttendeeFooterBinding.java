/*
 * Binds the attendee footer layout: a LinearLayout root holding an inner content LinearLayout, the
 * attendee's name, photo, QR code image and a SponsorView. Either inflate overload builds a
 * detached root and may add it to a parent before calling bind. bind can also be called directly
 * on an already inflated view. bind resolves all five children or throws, so a constructed binding
 * always has every field set.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.SponsorView;
import com.sydato.ui.component.CircularUserImageView;

public final class ViewAttendeeFooterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout attendeeContent;

  @NonNull
  public final TextView attendeeName;

  @NonNull
  public final CircularUserImageView attendeePhoto;

  @NonNull
  public final ImageView attendeeQRCode;

  /**
   * Resolved from R.id.attendee_sponsors, whose snake-case spelling differs from this field's
   * name, so the layout id must keep that spelling.
   */
  @NonNull
  public final SponsorView attendeeSponsors;

  private ViewAttendeeFooterBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout attendeeContent, @NonNull TextView attendeeName,
      @NonNull CircularUserImageView attendeePhoto, @NonNull ImageView attendeeQRCode,
      @NonNull SponsorView attendeeSponsors) {
    this.rootView = rootView;
    this.attendeeContent = attendeeContent;
    this.attendeeName = attendeeName;
    this.attendeePhoto = attendeePhoto;
    this.attendeeQRCode = attendeeQRCode;
    this.attendeeSponsors = attendeeSponsors;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeeFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeeFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root itself rather than the parent,
    // and bind casts that root.
    View root = inflater.inflate(R.layout.view_attendee_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeeFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // The five lookups run in a fixed order and stop at the first miss. If both attendeePhoto and
    // attendeeQRCode are absent, only attendeePhoto is reported.
    missingId: {
      id = R.id.attendeeContent;
      LinearLayout attendeeContent = ViewBindings.findChildViewById(rootView, id);
      if (attendeeContent == null) {
        break missingId;
      }

      id = R.id.attendeeName;
      TextView attendeeName = ViewBindings.findChildViewById(rootView, id);
      if (attendeeName == null) {
        break missingId;
      }

      id = R.id.attendeePhoto;
      CircularUserImageView attendeePhoto = ViewBindings.findChildViewById(rootView, id);
      if (attendeePhoto == null) {
        break missingId;
      }

      id = R.id.attendeeQRCode;
      ImageView attendeeQRCode = ViewBindings.findChildViewById(rootView, id);
      if (attendeeQRCode == null) {
        break missingId;
      }

      id = R.id.attendee_sponsors;
      SponsorView attendeeSponsors = ViewBindings.findChildViewById(rootView, id);
      if (attendeeSponsors == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewAttendeeFooterBinding((LinearLayout) rootView, attendeeContent, attendeeName,
          attendeePhoto, attendeeQRCode, attendeeSponsors);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
