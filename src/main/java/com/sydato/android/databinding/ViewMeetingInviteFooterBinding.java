/*
 * Binds a two-button footer, each button a SpinnerButtonLayout, whose views are inflated straight
 * into a caller-given parent. inflate attaches the layout's views to that parent and then binds
 * the parent, so getRoot returns the parent. bind looks up both buttons in order and throws naming
 * the first one missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.SpinnerButtonLayout;

public final class ViewMeetingInviteFooterBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final SpinnerButtonLayout accept;

  @NonNull
  public final SpinnerButtonLayout decline;

  private ViewMeetingInviteFooterBinding(@NonNull final View rootView,
      @NonNull final SpinnerButtonLayout accept, @NonNull final SpinnerButtonLayout decline) {
    this.rootView = rootView;
    this.accept = accept;
    this.decline = decline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetingInviteFooterBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because the inflated views are attached to this parent, and the parent is then what
    // bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_meeting_invite_footer, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMeetingInviteFooterBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id is set before each lookup, so if accept is found but decline is not, the exception names
    // decline.
    missingId: {
      id = R.id.accept;
      SpinnerButtonLayout accept = ViewBindings.findChildViewById(rootView, id);
      if (accept == null) {
        break missingId;
      }

      id = R.id.decline;
      SpinnerButtonLayout decline = ViewBindings.findChildViewById(rootView, id);
      if (decline == null) {
        break missingId;
      }

      return new ViewMeetingInviteFooterBinding(rootView, accept, decline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
