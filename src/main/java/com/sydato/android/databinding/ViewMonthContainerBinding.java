/*
 * Binds a container layout holding a MonthViewPager, whose views are inflated straight into a
 * caller-supplied parent. inflate attaches them and binds the parent, which becomes the holder's
 * root. bind finds the pager by ID or throws naming its resource.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.schedule.picker.ui.month.MonthViewPager;

public final class ViewMonthContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MonthViewPager monthPagerView;

  private ViewMonthContainerBinding(@NonNull final View rootView,
      @NonNull final MonthViewPager monthPagerView) {
    this.rootView = rootView;
    this.monthPagerView = monthPagerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMonthContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A parent is required because the views are attached to it and it is then searched by bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_month_container, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMonthContainerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.monthPagerView;
      // The pager must sit below rootView: findChildViewById does not match rootView itself, so
      // binding the pager view directly would fail.
      MonthViewPager monthPagerView = ViewBindings.findChildViewById(rootView, id);
      if (monthPagerView == null) {
        break missingId;
      }

      return new ViewMonthContainerBinding(rootView, monthPagerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
