/*
 * Wraps the notes_button layout, whose LinearLayout root contains a single Button, and exposes
 * that button as notesButton. inflate passes the new root to bind, which looks the button up once
 * and throws if it is missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class NotesButtonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button notesButton;

  private NotesButtonBinding(@NonNull LinearLayout rootView, @NonNull Button notesButton) {
    this.rootView = rootView;
    this.notesButton = notesButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotesButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotesButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notes_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotesButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup uses R.id.notes_button, so the XML ID and the field name differ. If the button
      // is absent, id stays at this value for the error message.
      id = R.id.notes_button;
      Button notesButton = ViewBindings.findChildViewById(rootView, id);
      if (notesButton == null) {
        break missingId;
      }

      return new NotesButtonBinding((LinearLayout) rootView, notesButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
