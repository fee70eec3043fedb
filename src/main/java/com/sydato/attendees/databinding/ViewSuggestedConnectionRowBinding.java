/*
 * Binds the views of a suggested-connection row layout to typed fields, so callers reach the
 * avatar, the three text views, the containers and the nested action view without looking them up
 * themselves. Callers either inflate the layout into a parent through inflate, which then binds
 * that parent, or pass an existing view to bind. Both paths end in the private constructor, and
 * getRoot returns the view the fields were found under.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.attendees.R;

public final class ViewSuggestedConnectionRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Holds a nested binding built from the attendeeItemOutboundActionView child rather than the raw
   * view, so callers reach the views inside that child through its fields.
   */
  @NonNull
  public final ViewAttendeeItemActionOutboundSentBinding attendeeItemOutboundActionView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShadowLayout avatarContainer;

  @NonNull
  public final RelativeLayout contentContainer;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView sharedInterest;

  @NonNull
  public final TextView title;

  private ViewSuggestedConnectionRowBinding(@NonNull View rootView,
      @NonNull ViewAttendeeItemActionOutboundSentBinding attendeeItemOutboundActionView,
      @NonNull ImageView avatar, @NonNull ShadowLayout avatarContainer,
      @NonNull RelativeLayout contentContainer, @NonNull TextView name,
      @NonNull TextView sharedInterest, @NonNull TextView title) {
    this.rootView = rootView;
    this.attendeeItemOutboundActionView = attendeeItemOutboundActionView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.contentContainer = contentContainer;
    this.name = name;
    this.sharedInterest = sharedInterest;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuggestedConnectionRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent and keeps no separate root,
    // so the binding is built from parent itself and getRoot then returns parent.
    inflater.inflate(R.layout.view_suggested_connection_row, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSuggestedConnectionRowBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break out of the labeled block, it still holds
    // the ID of the view that was not found.
    int id;
    missingId: {
      id = R.id.attendeeItemOutboundActionView;
      View attendeeItemOutboundActionView = ViewBindings.findChildViewById(rootView, id);
      if (attendeeItemOutboundActionView == null) {
        break missingId;
      }
      // Binding the nested view here can itself throw if that child lacks its own required views,
      // before the remaining lookups run.
      ViewAttendeeItemActionOutboundSentBinding binding_attendeeItemOutboundActionView = ViewAttendeeItemActionOutboundSentBinding.bind(attendeeItemOutboundActionView);

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarContainer;
      ShadowLayout avatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (avatarContainer == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      RelativeLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.sharedInterest;
      TextView sharedInterest = ViewBindings.findChildViewById(rootView, id);
      if (sharedInterest == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all seven lookups have found a view.
      return new ViewSuggestedConnectionRowBinding(rootView, binding_attendeeItemOutboundActionView,
          avatar, avatarContainer, contentContainer, name, sharedInterest, title);
    }
    // Only the first missing ID in lookup order is reported; for example, if both avatar and name
    // are absent, the message names avatar, since the block exits at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
