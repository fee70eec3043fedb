/*
 * Wraps the skip-to-destination panel: a LinearLayout root with a header, a title, cancel and
 * spacer buttons, a drag handle and a recycler view. Construction goes through bind. bind resolves
 * the six views by ID in a fixed order and throws a NullPointerException naming the first missing
 * one. inflate first creates the root and optionally adds it to a parent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.filter.DragHandleView;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ViewTourSkipToDestinationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentButton cancel;

  @NonNull
  public final DragHandleView dragHandleBottom;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final GuidebookRecyclerView recyclerView;

  /**
   * The view under R.id.spacer must be a ComponentButton; otherwise the assignment in bind throws
   * ClassCastException.
   */
  @NonNull
  public final ComponentButton spacer;

  @NonNull
  public final TextView title;

  private ViewTourSkipToDestinationBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentButton cancel, @NonNull DragHandleView dragHandleBottom,
      @NonNull RelativeLayout header, @NonNull GuidebookRecyclerView recyclerView,
      @NonNull ComponentButton spacer, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.dragHandleBottom = dragHandleBottom;
    this.header = header;
    this.recyclerView = recyclerView;
    this.spacer = spacer;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourSkipToDestinationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTourSkipToDestinationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. The view is added to it separately, and only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_tour_skip_to_destination, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTourSkipToDestinationBinding bind(@NonNull View rootView) {
    int id;
    // Suppose header is absent while cancel and dragHandleBottom are found. id is then set to
    // R.id.header and that lookup returns null. The break sends that ID to the message below, and
    // recyclerView, spacer and title are never looked up.
    missingId: {
      id = R.id.cancel;
      ComponentButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.dragHandleBottom;
      DragHandleView dragHandleBottom = ViewBindings.findChildViewById(rootView, id);
      if (dragHandleBottom == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.spacer;
      ComponentButton spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, matching the root type declared by
      // getRoot.
      return new ViewTourSkipToDestinationBinding((LinearLayout) rootView, cancel, dragHandleBottom,
          header, recyclerView, spacer, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, with the resource name appended to the
    // fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
