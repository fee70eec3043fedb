/*
 * Wraps the fragment_schedule_list layout, whose only bound view is its ScheduleRelativeLayout
 * root. inflate builds the tree and passes the root to bind, which does no child lookups and only
 * checks and casts the root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.schedule.eventlist.ui.ScheduleRelativeLayout;

public final class FragmentScheduleListBinding implements ViewBinding {
  @NonNull
  private final ScheduleRelativeLayout rootView;

  @NonNull
  public final ScheduleRelativeLayout root;

  private FragmentScheduleListBinding(@NonNull ScheduleRelativeLayout rootView,
      @NonNull ScheduleRelativeLayout root) {
    this.rootView = rootView;
    this.root = root;
  }

  @Override
  @NonNull
  public ScheduleRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentScheduleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentScheduleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_schedule_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentScheduleListBinding bind(@NonNull View rootView) {
    // With no child ids to search, a null root is rejected directly, using the parameter name as
    // the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // root and rootView end up as the same object; a root of any other type throws
    // ClassCastException here.
    ScheduleRelativeLayout root = (ScheduleRelativeLayout) rootView;

    return new FragmentScheduleListBinding((ScheduleRelativeLayout) rootView, root);
  }
}
