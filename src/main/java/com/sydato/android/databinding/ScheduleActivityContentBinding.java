/*
 * Holds typed references for the schedule_activity_content layout under a RelativeLayout root: an
 * empty-state view, a Keyline, an add FloatingActionButton, a bottom navigation view, a schedule
 * picker, a search bar with its container, and a UserAwareViewPager. inflate expands the layout,
 * using the parent only for layout params, attaches it if asked, and passes the root to bind. bind
 * fetches all eight children by id in a fixed order and constructs the binding only after every
 * lookup succeeds. The first null lookup ends the search and becomes an exception naming that id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydato.android.R;
import com.sydato.android.schedule.UserAwareViewPager;
import com.sydato.android.schedule.picker.ui.SchedulePickerView;
import com.sydato.ui.component.ComponentBottomNavigationView;
import com.sydato.ui.component.Keyline;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ScheduleActivityContentBinding implements ViewBinding {
  /**
   * Private; reachable through getRoot as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState empty;

  @NonNull
  public final Keyline keyline;

  @NonNull
  public final FloatingActionButton meetingAdd;

  @NonNull
  public final ComponentBottomNavigationView scheduleBottomNav;

  @NonNull
  public final SchedulePickerView schedulePicker;

  @NonNull
  public final AppCompatEditText searchBar;

  @NonNull
  public final RelativeLayout searchContainer;

  @NonNull
  public final UserAwareViewPager viewPager;

  /**
   * Only bind calls this, after each of the eight views has been found non-null.
   */
  private ScheduleActivityContentBinding(@NonNull RelativeLayout rootView,
      @NonNull SpaceAwareEmptyState empty, @NonNull Keyline keyline,
      @NonNull FloatingActionButton meetingAdd,
      @NonNull ComponentBottomNavigationView scheduleBottomNav,
      @NonNull SchedulePickerView schedulePicker, @NonNull AppCompatEditText searchBar,
      @NonNull RelativeLayout searchContainer, @NonNull UserAwareViewPager viewPager) {
    this.rootView = rootView;
    this.empty = empty;
    this.keyline = keyline;
    this.meetingAdd = meetingAdd;
    this.scheduleBottomNav = scheduleBottomNav;
    this.schedulePicker = schedulePicker;
    this.searchBar = searchBar;
    this.searchContainer = searchContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleActivityContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it directly
   * after inflation.
   */
  @NonNull
  public static ScheduleActivityContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.schedule_activity_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleActivityContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    // Ids are used as they stand: schedule_picker and view_pager use underscores while the others
    // are camel case, and each must match the layout's ids exactly. Example: if searchBar is
    // missing, the first five lookups pass, id becomes R.id.searchBar, and searchContainer and
    // view_pager are never looked up.
    missingId: {
      id = R.id.empty;
      SpaceAwareEmptyState empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.meetingAdd;
      FloatingActionButton meetingAdd = ViewBindings.findChildViewById(rootView, id);
      if (meetingAdd == null) {
        break missingId;
      }

      id = R.id.scheduleBottomNav;
      ComponentBottomNavigationView scheduleBottomNav = ViewBindings.findChildViewById(rootView, id);
      if (scheduleBottomNav == null) {
        break missingId;
      }

      id = R.id.schedule_picker;
      SchedulePickerView schedulePicker = ViewBindings.findChildViewById(rootView, id);
      if (schedulePicker == null) {
        break missingId;
      }

      id = R.id.searchBar;
      AppCompatEditText searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }

      id = R.id.searchContainer;
      RelativeLayout searchContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchContainer == null) {
        break missingId;
      }

      id = R.id.view_pager;
      UserAwareViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root passed to bind must be a RelativeLayout, or this cast throws ClassCastException.
      return new ScheduleActivityContentBinding((RelativeLayout) rootView, empty, keyline,
          meetingAdd, scheduleBottomNav, schedulePicker, searchBar, searchContainer, viewPager);
    }
    // getResourceName turns the stored int id back into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
