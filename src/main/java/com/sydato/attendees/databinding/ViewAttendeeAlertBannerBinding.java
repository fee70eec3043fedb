/*
 * Binds view_attendee_alert_banner, whose root is an AttendeeAlertBannerView exposed both through
 * getRoot and as attendeeAlertView. The bound children are an avatar area (a shadow layout, a
 * container and two image views), the banner text and two ComponentButtons. Both inflate overloads
 * end in bind, which looks up the seven children in a fixed order. It either returns a binding
 * holding all of them or throws naming the first one absent, so callers never get a partial
 * binding with null fields.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.attendees.AttendeeAlertBannerView;
import com.sydato.attendees.R;
import com.sydato.ui.component.ComponentButton;

public final class ViewAttendeeAlertBannerBinding implements ViewBinding {
  @NonNull
  private final AttendeeAlertBannerView rootView;

  /**
   * Same object as rootView, because it is the root itself and not a child.
   */
  @NonNull
  public final AttendeeAlertBannerView attendeeAlertView;

  @NonNull
  public final ShadowLayout avatar;

  @NonNull
  public final FrameLayout avatarContainer;

  @NonNull
  public final ImageView avatarEmpty;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final TextView bannerText;

  @NonNull
  public final ComponentButton buttonLater;

  @NonNull
  public final ComponentButton buttonUpdateNow;

  private ViewAttendeeAlertBannerBinding(@NonNull AttendeeAlertBannerView rootView,
      @NonNull AttendeeAlertBannerView attendeeAlertView, @NonNull ShadowLayout avatar,
      @NonNull FrameLayout avatarContainer, @NonNull ImageView avatarEmpty,
      @NonNull ImageView avatarImage, @NonNull TextView bannerText,
      @NonNull ComponentButton buttonLater, @NonNull ComponentButton buttonUpdateNow) {
    this.rootView = rootView;
    this.attendeeAlertView = attendeeAlertView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.avatarEmpty = avatarEmpty;
    this.avatarImage = avatarImage;
    this.bannerText = bannerText;
    this.buttonLater = buttonLater;
    this.buttonUpdateNow = buttonUpdateNow;
  }

  @Override
  @NonNull
  public AttendeeAlertBannerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeeAlertBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeeAlertBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the banner root; attaching, if asked, happens after
    // with addView on a non-null parent.
    View root = inflater.inflate(R.layout.view_attendee_alert_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeeAlertBannerBinding bind(@NonNull View rootView) {
    // Looks up each required child; the id of the first missing one is reported.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another class throws ClassCastException
      // before a missing child could be reported.
      AttendeeAlertBannerView attendeeAlertView = (AttendeeAlertBannerView) rootView;

      // Lookups run in this order: avatar, avatarContainer, avatarEmpty, avatarImage, bannerText,
      // buttonLater, buttonUpdateNow. For example, with only buttonLater missing, the first five
      // pass and the message names buttonLater's resource. Reordering these steps changes which id
      // is reported when several are absent.
      id = R.id.avatar;
      // findChildViewById searches the root's children and their descendants, not the root itself.
      ShadowLayout avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      FrameLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.avatarEmpty;
      ImageView avatarEmpty = ViewBindings.findChildViewById(rootView, id);
      if (avatarEmpty == null) {
        break missingId;
      }

      id = R.id.avatarImage;
      ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bannerText;
      TextView bannerText = ViewBindings.findChildViewById(rootView, id);
      if (bannerText == null) {
        break missingId;
      }

      id = R.id.buttonLater;
      ComponentButton buttonLater = ViewBindings.findChildViewById(rootView, id);
      if (buttonLater == null) {
        break missingId;
      }

      id = R.id.buttonUpdateNow;
      ComponentButton buttonUpdateNow = ViewBindings.findChildViewById(rootView, id);
      if (buttonUpdateNow == null) {
        break missingId;
      }

      // Reached only when all seven lookups found a view. The root is passed twice, once as
      // rootView and once as attendeeAlertView.
      return new ViewAttendeeAlertBannerBinding((AttendeeAlertBannerView) rootView,
          attendeeAlertView, avatar, avatarContainer, avatarEmpty, avatarImage, bannerText,
          buttonLater, buttonUpdateNow);
    }
    // Uses the id left by the failed step, converted to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
