/*
 * Wraps the schedule_detail_filter_item layout, whose root is a FilterItemView with no bound
 * children. Both inflate overloads end in bind, which rejects null and casts the root, so any
 * other view type throws ClassCastException.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.ui.R;
import com.sydato.ui.component.filter.FilterItemView;

public final class ScheduleDetailFilterItemBinding implements ViewBinding {
  @NonNull
  private final FilterItemView rootView;

  private ScheduleDetailFilterItemBinding(@NonNull FilterItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FilterItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleDetailFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleDetailFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent for layout params but does not attach. Attaching happens below
    // only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.schedule_detail_filter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleDetailFilterItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ScheduleDetailFilterItemBinding((FilterItemView) rootView);
  }
}
