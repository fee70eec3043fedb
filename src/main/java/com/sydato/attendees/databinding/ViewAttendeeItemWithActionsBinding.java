/*
 * Gives typed access to the eleven child views of the view_attendee_item_with_actions layout,
 * whose root is an AttendeeItemWithActionsView. The children are an avatar and its container, a
 * name and a title, two Keyline dividers, status views and a plain View under
 * attendeeItemActionRightMargin. The inflate overloads end in bind, which finds each child by id
 * in a fixed order. It returns a binding only when all eleven are present and throws otherwise.
 */
package com.sydato.attendees.databinding;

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

import com.dd.ShadowLayout;
import com.sydato.attendees.AttendeeItemWithActionsView;
import com.sydato.attendees.R;
import com.sydato.ui.component.Keyline;

public final class ViewAttendeeItemWithActionsBinding implements ViewBinding {
  @NonNull
  private final AttendeeItemWithActionsView rootView;

  @NonNull
  public final View attendeeItemActionRightMargin;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShadowLayout avatarContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final Keyline divider;

  /**
   * Unlike in ViewAttendeeItemBinding, dividerLast here is a Keyline looked up directly, not an
   * included layout wrapped in its own binding.
   */
  @NonNull
  public final Keyline dividerLast;

  @NonNull
  public final TextView name;

  @NonNull
  public final LinearLayout status;

  @NonNull
  public final ImageView statusArrow;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView title;

  private ViewAttendeeItemWithActionsBinding(@NonNull AttendeeItemWithActionsView rootView,
      @NonNull View attendeeItemActionRightMargin, @NonNull ImageView avatar,
      @NonNull ShadowLayout avatarContainer, @NonNull LinearLayout contentContainer,
      @NonNull Keyline divider, @NonNull Keyline dividerLast, @NonNull TextView name,
      @NonNull LinearLayout status, @NonNull ImageView statusArrow, @NonNull TextView statusText,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.attendeeItemActionRightMargin = attendeeItemActionRightMargin;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.dividerLast = dividerLast;
    this.name = name;
    this.status = status;
    this.statusArrow = statusArrow;
    this.statusText = statusText;
    this.title = title;
  }

  @Override
  @NonNull
  public AttendeeItemWithActionsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeeItemWithActionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, leaving the caller to place the root and supply its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeeItemWithActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attachment is done by addView below, so
    // attachToParent true cannot be combined with a null parent.
    View root = inflater.inflate(R.layout.view_attendee_item_with_actions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeeItemWithActionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and break on the first null with id holding that view's id. For
    // example, a layout lacking both statusArrow and title reports statusArrow.
    missingId: {
      id = R.id.attendeeItemActionRightMargin;
      // Found by id like the others, so even this plain View is required and its absence throws.
      View attendeeItemActionRightMargin = ViewBindings.findChildViewById(rootView, id);
      if (attendeeItemActionRightMargin == null) {
        break missingId;
      }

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
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.divider;
      Keyline divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerLast;
      Keyline dividerLast = ViewBindings.findChildViewById(rootView, id);
      if (dividerLast == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.status;
      LinearLayout status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.statusArrow;
      ImageView statusArrow = ViewBindings.findChildViewById(rootView, id);
      if (statusArrow == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all eleven lookups succeed; if the root is a different type,
      // the cast then throws ClassCastException.
      return new ViewAttendeeItemWithActionsBinding((AttendeeItemWithActionsView) rootView,
          attendeeItemActionRightMargin, avatar, avatarContainer, contentContainer, divider,
          dividerLast, name, status, statusArrow, statusText, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException whose message ends with the resource name of the missing
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
