/*
 * Gives typed access to the views of the view_attendee_item layout, whose root is an
 * AttendeeItemView with an avatar, a name, a title and two dividers. The inflate overloads end in
 * bind, which resolves seven children in a fixed order and stops at the first one that is absent.
 * dividerLast is an included layout, so the binding keeps a nested KeylineFullBinding for it
 * rather than the bare view.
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
import com.sydato.attendees.AttendeeItemView;
import com.sydato.attendees.R;
import com.sydato.ui.component.Keyline;
import com.sydato.ui.databinding.KeylineFullBinding;

public final class ViewAttendeeItemBinding implements ViewBinding {
  @NonNull
  private final AttendeeItemView rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ShadowLayout avatarContainer;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final Keyline divider;

  /**
   * Binding of the included layout found under R.id.dividerLast, not the view itself; the included
   * layout's views are reached through it.
   */
  @NonNull
  public final KeylineFullBinding dividerLast;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView title;

  private ViewAttendeeItemBinding(@NonNull AttendeeItemView rootView, @NonNull ImageView avatar,
      @NonNull ShadowLayout avatarContainer, @NonNull LinearLayout contentContainer,
      @NonNull Keyline divider, @NonNull KeylineFullBinding dividerLast, @NonNull TextView name,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarContainer = avatarContainer;
    this.contentContainer = contentContainer;
    this.divider = divider;
    this.dividerLast = dividerLast;
    this.name = name;
    this.title = title;
  }

  @Override
  @NonNull
  public AttendeeItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by the explicit addView below rather than by the inflater, so a
    // true value needs a non-null parent.
    View root = inflater.inflate(R.layout.view_attendee_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeeItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each missing view breaks out of this labelled block with id still set to that view's id.
    // Checks run in declaration order, so if both divider and title are absent, divider is the one
    // reported.
    missingId: {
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
      View dividerLast = ViewBindings.findChildViewById(rootView, id);
      if (dividerLast == null) {
        break missingId;
      }
      // The included root is wrapped in its own binding only after the null check, so the nested
      // bind always receives an actual view.
      KeylineFullBinding binding_dividerLast = KeylineFullBinding.bind(dividerLast);

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only here, after all seven children are found, so a root of the wrong
      // type throws ClassCastException only at this point.
      return new ViewAttendeeItemBinding((AttendeeItemView) rootView, avatar, avatarContainer,
          contentContainer, divider, binding_dividerLast, name, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the resource name of the failing id, so the missing view can be located
    // in the layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
