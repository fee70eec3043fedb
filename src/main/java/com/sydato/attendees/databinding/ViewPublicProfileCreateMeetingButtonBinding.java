/*
 * Binds the view_public_profile_create_meeting_button layout to typed references for its
 * CreateMeetingButtonView root and its single required TextView child. inflate builds the tree and
 * calls bind, which resolves that child and creates the instance.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.attendees.publicprofile.CreateMeetingButtonView;

public final class ViewPublicProfileCreateMeetingButtonBinding implements ViewBinding {
  @NonNull
  private final CreateMeetingButtonView rootView;

  /**
   * Same object as rootView; bind uses the root for both fields.
   */
  @NonNull
  public final CreateMeetingButtonView createMeetingButtonView;

  @NonNull
  public final TextView message;

  private ViewPublicProfileCreateMeetingButtonBinding(@NonNull CreateMeetingButtonView rootView,
      @NonNull CreateMeetingButtonView createMeetingButtonView, @NonNull TextView message) {
    this.rootView = rootView;
    this.createMeetingButtonView = createMeetingButtonView;
    this.message = message;
  }

  @Override
  @NonNull
  public CreateMeetingButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileCreateMeetingButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileCreateMeetingButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; a true flag requires it to be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.view_public_profile_create_meeting_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileCreateMeetingButtonBinding bind(@NonNull View rootView) {
    // Cast first, so a root of the wrong type throws ClassCastException before the message lookup
    // runs.
    CreateMeetingButtonView createMeetingButtonView = (CreateMeetingButtonView) rootView;

    int id = R.id.message;
    TextView message = ViewBindings.findChildViewById(rootView, id);
    // With only one required child there is no labelled block. A missing message view throws here
    // right away, with the resource name of R.id.message in the text.
    if (message == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new ViewPublicProfileCreateMeetingButtonBinding((CreateMeetingButtonView) rootView,
        createMeetingButtonView, message);
  }
}
