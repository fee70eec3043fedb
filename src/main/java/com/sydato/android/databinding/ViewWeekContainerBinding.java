/*
 * Binds a layout whose views are inflated straight into a given parent, and exposes the one week
 * pager found there. inflate adds the layout's views to the parent and then calls bind on that
 * same parent, so the parent becomes the root. bind looks up the pager by id and throws if it is
 * absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.schedule.picker.ui.week.WeekViewPager;

public final class ViewWeekContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final WeekViewPager weekPagerView;

  private ViewWeekContainerBinding(@NonNull View rootView, @NonNull WeekViewPager weekPagerView) {
    this.rootView = rootView;
    this.weekPagerView = weekPagerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewWeekContainerBinding bind(@NonNull View rootView) {
    // The id of a missing required view is reported by its resource name.
    int id;
    // Breaking out of this labelled block jumps to the error path below, with id still holding the
    // id that failed; a successful lookup returns from inside the block instead.
    missingId: {
      id = R.id.weekPagerView;
      WeekViewPager weekPagerView = ViewBindings.findChildViewById(rootView, id);
      if (weekPagerView == null) {
        break missingId;
      }

      return new ViewWeekContainerBinding((View) rootView, weekPagerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewWeekContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views are added to it directly, and it is then
    // passed to bind as the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_week_container, parent);
    return bind(parent);
  }
}
