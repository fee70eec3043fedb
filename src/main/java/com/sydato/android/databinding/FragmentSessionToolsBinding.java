/*
 * Holds typed references to the fragment_session_tools layout: a title and two LinearLayout rows
 * under a LinearLayout root. inflate builds the tree and calls bind, which finds scanAttendeeCode,
 * sessionToolsTitle and viewAttendanceRecord in that order. If one is absent, bind throws a
 * NullPointerException naming the first missing one.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class FragmentSessionToolsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout scanAttendeeCode;

  @NonNull
  public final TextView sessionToolsTitle;

  @NonNull
  public final LinearLayout viewAttendanceRecord;

  /**
   * Private; bind is the only way in, so every field is non-null once the object is built.
   */
  private FragmentSessionToolsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout scanAttendeeCode, @NonNull TextView sessionToolsTitle,
      @NonNull LinearLayout viewAttendanceRecord) {
    this.rootView = rootView;
    this.scanAttendeeCode = scanAttendeeCode;
    this.sessionToolsTitle = sessionToolsTitle;
    this.viewAttendanceRecord = viewAttendanceRecord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSessionToolsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSessionToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached afterwards rather than by the inflater so that it is still the returned
    // view; attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_session_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSessionToolsBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks to the throw below with id naming that view; if the title and both
    // rows are present, the block returns instead.
    missingId: {
      id = R.id.scanAttendeeCode;
      LinearLayout scanAttendeeCode = ViewBindings.findChildViewById(rootView, id);
      if (scanAttendeeCode == null) {
        break missingId;
      }

      id = R.id.sessionToolsTitle;
      TextView sessionToolsTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionToolsTitle == null) {
        break missingId;
      }

      id = R.id.viewAttendanceRecord;
      LinearLayout viewAttendanceRecord = ViewBindings.findChildViewById(rootView, id);
      if (viewAttendanceRecord == null) {
        break missingId;
      }

      // A root other than a LinearLayout throws ClassCastException here.
      return new FragmentSessionToolsBinding((LinearLayout) rootView, scanAttendeeCode,
          sessionToolsTitle, viewAttendanceRecord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
