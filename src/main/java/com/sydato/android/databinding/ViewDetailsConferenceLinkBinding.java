/*
 * Binds a conference link row made of a chevron ImageView, a ConferenceImageView and a link
 * TextView. Its inflate always requires a parent: the layout's views are added into that parent,
 * and the parent itself becomes the binding's root. bind therefore searches the parent for
 * chevron, conferenceImage and conferenceLinkText, in that order, and throws on the first one
 * absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.schedule.adhoc.view.ConferenceImageView;

public final class ViewDetailsConferenceLinkBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final ConferenceImageView conferenceImage;

  @NonNull
  public final TextView conferenceLinkText;

  private ViewDetailsConferenceLinkBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull ConferenceImageView conferenceImage, @NonNull TextView conferenceLinkText) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.conferenceImage = conferenceImage;
    this.conferenceLinkText = conferenceLinkText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsConferenceLinkBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message "parent", before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent. Its return value is not
    // kept because bind is given parent directly.
    inflater.inflate(R.layout.view_details_conference_link, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewDetailsConferenceLinkBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after a break it names the first missing child.
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.conferenceImage;
      ConferenceImageView conferenceImage = ViewBindings.findChildViewById(rootView, id);
      if (conferenceImage == null) {
        break missingId;
      }

      id = R.id.conferenceLinkText;
      TextView conferenceLinkText = ViewBindings.findChildViewById(rootView, id);
      if (conferenceLinkText == null) {
        break missingId;
      }

      // No cast: the root is whatever View was passed to bind, which after inflate is the parent
      // itself.
      return new ViewDetailsConferenceLinkBinding(rootView, chevron, conferenceImage,
          conferenceLinkText);
    }
    // The missing id's package:id/entry resource name is appended to the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
