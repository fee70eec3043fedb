/*
 * Binds a row layout with a title, a time and a Keyline divider inside a RelativeLayout root.
 * inflate loads the row and passes it to bind. bind looks up the three children in the order
 * keyline, time, title and throws a NullPointerException with the resource name of the first
 * absent one.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.Keyline;

public final class DialogMyScheduleConflictRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Keyline keyline;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  private DialogMyScheduleConflictRowBinding(@NonNull RelativeLayout rootView,
      @NonNull Keyline keyline, @NonNull TextView time, @NonNull TextView title) {
    this.rootView = rootView;
    this.keyline = keyline;
    this.time = time;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMyScheduleConflictRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMyScheduleConflictRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is not asked to attach, so it returns the row itself; when attachToParent is true
    // the row is added by addView, which throws on a null parent.
    View root = inflater.inflate(R.layout.dialog_my_schedule_conflict_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMyScheduleConflictRowBinding bind(@NonNull View rootView) {
    int id;
    // Any break jumps past the return to the lines after this block, with id still holding the
    // failed lookup's ID.
    missingId: {
      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The RelativeLayout cast runs only after all three children are found, so a wrong root type
      // throws ClassCastException here, not earlier.
      return new DialogMyScheduleConflictRowBinding((RelativeLayout) rootView, keyline, time, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
