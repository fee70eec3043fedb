/*
 * Binds an empty-scroll container, an empty-state view, a progress bar and a RecyclerView that
 * R.layout.schedule_relative_layout places directly into a caller's ViewGroup. inflate has no
 * detached form: it always adds the layout to parent and then binds parent itself, so getRoot
 * returns the caller's own container. bind looks up the four ids under that root in a fixed order
 * and throws on the first one that is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ScheduleRelativeLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container the caller passed in, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final NestedScrollView emptyScroll;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView recycler;

  private ScheduleRelativeLayoutBinding(@NonNull View rootView,
      @NonNull NestedScrollView emptyScroll, @NonNull SpaceAwareEmptyState emptyState,
      @NonNull ProgressBar progress, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.emptyScroll = emptyScroll;
    this.emptyState = emptyState;
    this.progress = progress;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleRelativeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be present, because the layout's views are always added into it and it then
    // becomes the root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null; the view it returns
    // is ignored and parent is bound instead.
    inflater.inflate(R.layout.schedule_relative_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static ScheduleRelativeLayoutBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id for the error message.
    int id;
    // id is set before each search, so a break leaves it naming the view that failed; for example,
    // if only recycler is absent, the first three lookups pass and the message names recycler.
    missingId: {
      id = R.id.emptyScroll;
      NestedScrollView emptyScroll = ViewBindings.findChildViewById(rootView, id);
      if (emptyScroll == null) {
        break missingId;
      }

      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      return new ScheduleRelativeLayoutBinding(rootView, emptyScroll, emptyState, progress,
          recycler);
    }
    // Reports the missing view by its resource name, not by its numeric id, and throws it as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
