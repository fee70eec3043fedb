/*
 * Binds the schedule_list_header layout, whose root is a ComponentRowHeader containing two text
 * views, extraTitle and sectionDivider. Both inflate overloads end in bind, which looks up the two
 * children by id and either builds the binding or throws, naming the first one that was not found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentRowHeader;

public final class ScheduleListHeaderBinding implements ViewBinding {
  @NonNull
  private final ComponentRowHeader rootView;

  @NonNull
  public final TextView extraTitle;

  @NonNull
  public final TextView sectionDivider;

  private ScheduleListHeaderBinding(@NonNull ComponentRowHeader rootView,
      @NonNull TextView extraTitle, @NonNull TextView sectionDivider) {
    this.rootView = rootView;
    this.extraTitle = extraTitle;
    this.sectionDivider = sectionDivider;
  }

  @Override
  @NonNull
  public ComponentRowHeader getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params only; attaching happens through addView, which needs a
   * non-null parent when attachToParent is true.
   */
  @NonNull
  public static ScheduleListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleListHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // extraTitle is checked first, so when both views are missing the message names extraTitle.
    missingId: {
      id = R.id.extraTitle;
      TextView extraTitle = ViewBindings.findChildViewById(rootView, id);
      if (extraTitle == null) {
        break missingId;
      }

      id = R.id.sectionDivider;
      TextView sectionDivider = ViewBindings.findChildViewById(rootView, id);
      if (sectionDivider == null) {
        break missingId;
      }

      // Requires the root to be a ComponentRowHeader; any other root type fails this cast.
      return new ScheduleListHeaderBinding((ComponentRowHeader) rootView, extraTitle,
          sectionDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
