/*
 * Gives typed access to the schedule filters bottom sheet: inflate builds the tree from
 * R.layout.schedule_filters_sheet and hands its root to bind, which looks up each required child
 * by id and builds the binding only if every one is found. The root is a BottomSheetLayout that
 * getRoot and filterBottomSheet both return, so the two are the same object. A missing child is
 * reported as a NullPointerException naming its resource id, so every public field is non-null
 * once an instance exists.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.ui.R;
import com.sydato.ui.component.BottomSheetLayout;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.filter.DragHandleView;

public final class ScheduleFiltersSheetBinding implements ViewBinding {
  @NonNull
  private final BottomSheetLayout rootView;

  @NonNull
  public final ComponentButton applyFilters;

  @NonNull
  public final DragHandleView dragHandleBottom;

  @NonNull
  public final BottomSheetLayout filterBottomSheet;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ComponentButton resetFilters;

  @NonNull
  public final TextView title;

  private ScheduleFiltersSheetBinding(@NonNull BottomSheetLayout rootView,
      @NonNull ComponentButton applyFilters, @NonNull DragHandleView dragHandleBottom,
      @NonNull BottomSheetLayout filterBottomSheet, @NonNull RecyclerView recyclerView,
      @NonNull ComponentButton resetFilters, @NonNull TextView title) {
    this.rootView = rootView;
    this.applyFilters = applyFilters;
    this.dragHandleBottom = dragHandleBottom;
    this.filterBottomSheet = filterBottomSheet;
    this.recyclerView = recyclerView;
    this.resetFilters = resetFilters;
    this.title = title;
  }

  @Override
  @NonNull
  public BottomSheetLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleFiltersSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent and the
    // caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleFiltersSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent while attachToRoot is false lets the inflater build layout params for the
    // parent's type without adding the view, so bind always gets the inflated root and never the
    // parent.
    View root = inflater.inflate(R.layout.schedule_filters_sheet, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleFiltersSheetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // The order of lookups decides which id is reported: if applyFilters and title are both
      // missing, the message names applyFilters because it is checked first.
      id = R.id.applyFilters;
      ComponentButton applyFilters = ViewBindings.findChildViewById(rootView, id);
      if (applyFilters == null) {
        break missingId;
      }

      id = R.id.dragHandleBottom;
      DragHandleView dragHandleBottom = ViewBindings.findChildViewById(rootView, id);
      if (dragHandleBottom == null) {
        break missingId;
      }

      // No lookup is needed because the sheet is the root itself; a root of another type throws
      // ClassCastException here, before recyclerView, resetFilters and title are checked.
      BottomSheetLayout filterBottomSheet = (BottomSheetLayout) rootView;

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resetFilters;
      ComponentButton resetFilters = ViewBindings.findChildViewById(rootView, id);
      if (resetFilters == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ScheduleFiltersSheetBinding((BottomSheetLayout) rootView, applyFilters,
          dragHandleBottom, filterBottomSheet, recyclerView, resetFilters, title);
    }
    // Turns the numeric id that failed into its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
