/*
 * Binds the schedule_header_view layout, a LinearLayout root with a month label and a week header
 * that is itself bound by SchedulePickerHeaderBinding. bind finds the label, then the header's
 * root view, and builds a nested binding from that view. Callers therefore reach the week header's
 * children through weekHeaderView rather than through a plain view.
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

public final class ScheduleHeaderViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView monthLabel;

  /**
   * Holds a nested binding object rather than a view, created from the included header's root
   * during bind.
   */
  @NonNull
  public final SchedulePickerHeaderBinding weekHeaderView;

  private ScheduleHeaderViewBinding(@NonNull LinearLayout rootView, @NonNull TextView monthLabel,
      @NonNull SchedulePickerHeaderBinding weekHeaderView) {
    this.rootView = rootView;
    this.monthLabel = monthLabel;
    this.weekHeaderView = weekHeaderView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleHeaderViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.monthLabel;
      TextView monthLabel = ViewBindings.findChildViewById(rootView, id);
      if (monthLabel == null) {
        break missingId;
      }

      // The header is located as a plain View because its children are typed by the nested
      // binding; the null check must run first so that SchedulePickerHeaderBinding.bind is only
      // handed a view that exists.
      id = R.id.weekHeaderView;
      View weekHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (weekHeaderView == null) {
        break missingId;
      }
      SchedulePickerHeaderBinding binding_weekHeaderView = SchedulePickerHeaderBinding.bind(weekHeaderView);

      return new ScheduleHeaderViewBinding((LinearLayout) rootView, monthLabel,
          binding_weekHeaderView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
