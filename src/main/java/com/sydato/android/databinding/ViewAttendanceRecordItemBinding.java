/*
 * Binds the attendance record item layout, whose root is a LinearLayout, to typed references to
 * its five required children. Callers either inflate the layout through one of the two inflate
 * overloads or pass an already inflated view to bind. Both routes end in bind, which looks up each
 * child by id and hands the views it finds to the private constructor. The references are final
 * and set once, so they reflect the view tree as it was when bind ran.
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
import com.sydato.android.session_verification.view.AttendanceIndicator;
import com.sydato.ui.component.CircularUserImageView;

public final class ViewAttendanceRecordItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AttendanceIndicator attendanceIndicator;

  @NonNull
  public final CircularUserImageView avatar;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView overflow;

  @NonNull
  public final TextView verificationInfo;

  private ViewAttendanceRecordItemBinding(@NonNull LinearLayout rootView,
      @NonNull AttendanceIndicator attendanceIndicator, @NonNull CircularUserImageView avatar,
      @NonNull TextView name, @NonNull ImageView overflow, @NonNull TextView verificationInfo) {
    this.rootView = rootView;
    this.attendanceIndicator = attendanceIndicator;
    this.avatar = avatar;
    this.name = name;
    this.overflow = overflow;
    this.verificationInfo = verificationInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendanceRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendanceRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the parent only supplies layout params and the returned
    // view is the layout root that bind casts. With a null parent and attachToParent true, the
    // addView call below throws NullPointerException.
    View root = inflater.inflate(R.layout.view_attendance_record_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendanceRecordItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required child that is missing.
    int id;
    // Children are checked in field order. If avatar is missing, id still holds R.id.avatar when
    // the break lands below, and that id is the one reported even if later children are also
    // absent.
    missingId: {
      id = R.id.attendanceIndicator;
      AttendanceIndicator attendanceIndicator = ViewBindings.findChildViewById(rootView, id);
      if (attendanceIndicator == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircularUserImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.overflow;
      ImageView overflow = ViewBindings.findChildViewById(rootView, id);
      if (overflow == null) {
        break missingId;
      }

      id = R.id.verificationInfo;
      TextView verificationInfo = ViewBindings.findChildViewById(rootView, id);
      if (verificationInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the passed root is not a LinearLayout.
      return new ViewAttendanceRecordItemBinding((LinearLayout) rootView, attendanceIndicator,
          avatar, name, overflow, verificationInfo);
    }
    // getResourceName gives a name of the form package:id/avatar, so the exception text points at
    // the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
