/*
 * Holds typed references into the layout shown when the attendance manager role is granted: a
 * RelativeLayout root with a dismiss button, a footer row and a message text. Both inflate
 * overloads lead into bind. bind locates the three children by id and either returns a fully
 * populated binding or throws an exception naming the missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;

public final class ActivityAttendanceManagerRoleGrantedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentButton dismiss;

  @NonNull
  public final LinearLayout footer;

  @NonNull
  public final TextView roleMessage;

  private ActivityAttendanceManagerRoleGrantedBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentButton dismiss, @NonNull LinearLayout footer,
      @NonNull TextView roleMessage) {
    this.rootView = rootView;
    this.dismiss = dismiss;
    this.footer = footer;
    this.roleMessage = roleMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAttendanceManagerRoleGrantedBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAttendanceManagerRoleGrantedBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout params; adding to parent
    // below means bind works on the same root either way.
    View root = inflater.inflate(R.layout.activity_attendance_manager_role_granted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAttendanceManagerRoleGrantedBinding bind(@NonNull View rootView) {
    int id;
    // Breaking from this block skips the constructor and falls through to the error path, with id
    // still holding the id whose lookup returned null.
    missingId: {
      id = R.id.dismiss;
      ComponentButton dismiss = ViewBindings.findChildViewById(rootView, id);
      if (dismiss == null) {
        break missingId;
      }

      id = R.id.footer;
      LinearLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.roleMessage;
      TextView roleMessage = ViewBindings.findChildViewById(rootView, id);
      if (roleMessage == null) {
        break missingId;
      }

      return new ActivityAttendanceManagerRoleGrantedBinding((RelativeLayout) rootView, dismiss,
          footer, roleMessage);
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
