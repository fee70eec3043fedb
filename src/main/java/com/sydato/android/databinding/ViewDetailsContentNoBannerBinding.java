/*
 * Binds a layout whose views are inflated straight into a caller's parent, so the parent itself
 * becomes the binding root. inflate adds R.layout.view_details_content_no_banner to the parent and
 * then calls bind on that same parent. bind looks up six required child views in a fixed order and
 * fails on the first one that is absent. All six fields are set once in the constructor.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.DetailsConferenceLinkView;
import com.sydato.android.app.activity.guide.details.DetailsGuestView;
import com.sydato.android.app.activity.guide.details.SubtitleView;
import com.sydato.android.app.activity.guide.details.TitleView;
import com.sydato.android.app.activity.guide.details.poi.ContactActionView;
import com.sydato.android.app.activity.guide.details.poi.PoiQuickInfoView;

public final class ViewDetailsContentNoBannerBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever parent the layout was inflated into, not a
   * view taken from the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ContactActionView contactAction;

  @NonNull
  public final DetailsConferenceLinkView detailsConferenceLink;

  @NonNull
  public final DetailsGuestView detailsGuest;

  @NonNull
  public final PoiQuickInfoView poiQuickInfo;

  @NonNull
  public final SubtitleView subtitle;

  @NonNull
  public final TitleView title;

  private ViewDetailsContentNoBannerBinding(@NonNull View rootView,
      @NonNull ContactActionView contactAction,
      @NonNull DetailsConferenceLinkView detailsConferenceLink,
      @NonNull DetailsGuestView detailsGuest, @NonNull PoiQuickInfoView poiQuickInfo,
      @NonNull SubtitleView subtitle, @NonNull TitleView title) {
    this.rootView = rootView;
    this.contactAction = contactAction;
    this.detailsConferenceLink = detailsConferenceLink;
    this.detailsGuest = detailsGuest;
    this.poiQuickInfo = poiQuickInfo;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsContentNoBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // The lookups run in field order, so the first missing view wins. If contactAction and
    // detailsConferenceLink are found but detailsGuest is not, id still holds R.id.detailsGuest at
    // the break and the message names it.
    missingId: {
      id = R.id.contactAction;
      ContactActionView contactAction = ViewBindings.findChildViewById(rootView, id);
      if (contactAction == null) {
        break missingId;
      }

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

      id = R.id.poiQuickInfo;
      PoiQuickInfoView poiQuickInfo = ViewBindings.findChildViewById(rootView, id);
      if (poiQuickInfo == null) {
        break missingId;
      }

      id = R.id.subtitle;
      SubtitleView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TitleView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ViewDetailsContentNoBannerBinding(rootView, contactAction,
          detailsConferenceLink, detailsGuest, poiQuickInfo, subtitle, title);
    }
    // Turns the numeric id into its resource name for the message. This line is reached only after
    // a break, because the block returns in every other case.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDetailsContentNoBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because the parent is required here: it receives the inflated views and
    // is also the root handed to bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root and no attach flag, LayoutInflater adds the inflated views to parent,
    // so the returned view is not needed.
    inflater.inflate(R.layout.view_details_content_no_banner, parent);
    return bind(parent);
  }
}
