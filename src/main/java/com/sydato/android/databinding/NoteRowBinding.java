/*
 * Caches the views of the note_row layout: a RelativeLayout root holding LinearLayout01, a
 * divider, date and title TextViews, and a RelativeLayoutWithCheckedState named noteRow. Inflation
 * and binding follow one path. inflate builds the view tree without attaching it and optionally
 * adds it to the parent. bind then resolves every child by ID and throws as soon as one is absent.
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
import com.sydato.android.view.RelativeLayoutWithCheckedState;
import com.sydato.ui.component.Keyline;

public final class NoteRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final Keyline divider;

  @NonNull
  public final TextView noteDate;

  @NonNull
  public final RelativeLayoutWithCheckedState noteRow;

  @NonNull
  public final TextView noteTitle;

  private NoteRowBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull Keyline divider, @NonNull TextView noteDate,
      @NonNull RelativeLayoutWithCheckedState noteRow, @NonNull TextView noteTitle) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.divider = divider;
    this.noteDate = noteDate;
    this.noteRow = noteRow;
    this.noteTitle = noteTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoteRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoteRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated root itself. Attaching is done by hand
    // below and requires parent to be non-null.
    View root = inflater.inflate(R.layout.note_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoteRowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order: LinearLayout01, divider, noteDate, noteRow, noteTitle. A null
    // result breaks out here with id left at the ID that failed. The code after the block turns
    // that ID into a resource name for the message.
    missingId: {
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.divider;
      Keyline divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.noteDate;
      TextView noteDate = ViewBindings.findChildViewById(rootView, id);
      if (noteDate == null) {
        break missingId;
      }

      id = R.id.noteRow;
      RelativeLayoutWithCheckedState noteRow = ViewBindings.findChildViewById(rootView, id);
      if (noteRow == null) {
        break missingId;
      }

      id = R.id.noteTitle;
      TextView noteTitle = ViewBindings.findChildViewById(rootView, id);
      if (noteTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout,
      // such as a view from another layout.
      return new NoteRowBinding((RelativeLayout) rootView, LinearLayout01, divider, noteDate,
          noteRow, noteTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
