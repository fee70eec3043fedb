/*
 * Binds the delete-attendance-record layout, whose FrameLayout root holds one required
 * LinearLayout, removeRecord, exposed as a field. Both inflate overloads build the tree and pass
 * the root to bind. bind checks that removeRecord exists and otherwise throws a
 * NullPointerException naming its id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
public final class ViewDeleteAttendanceRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout removeRecord;

  private ViewDeleteAttendanceRecordBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout removeRecord) {
    this.rootView = rootView;
    this.removeRecord = removeRecord;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDeleteAttendanceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDeleteAttendanceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is left to the addView below, so the view
    // handed to bind is always the inflated root.
    View root = inflater.inflate(R.layout.view_delete_attendance_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDeleteAttendanceRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.removeRecord;
      LinearLayout removeRecord = ViewBindings.findChildViewById(rootView, id);
      if (removeRecord == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after the child check, so a root of another type throws
      // ClassCastException rather than the missing-view error.
      return new ViewDeleteAttendanceRecordBinding((FrameLayout) rootView, removeRecord);
    }
    // The id's full resource name, of the form package:id/entry, is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
