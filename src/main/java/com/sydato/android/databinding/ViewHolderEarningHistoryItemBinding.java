/*
 * Gives typed access to the three views of one earning-history row: a DateTimeTextView for the
 * creation time and text views for description and value. Both inflate methods build the row from
 * its layout resource and hand the new root to bind. bind looks up each child by ID and wraps them
 * with the root in one instance whose fields never change. bind can also wrap a row inflated
 * elsewhere, and if any child is absent it throws instead of returning a partial binding.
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
import com.sydato.ui.component.DateTimeTextView;

public final class ViewHolderEarningHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DateTimeTextView createdAtTextView;

  @NonNull
  public final TextView descriptionTextView;

  @NonNull
  public final TextView valueTextView;

  private ViewHolderEarningHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull DateTimeTextView createdAtTextView, @NonNull TextView descriptionTextView,
      @NonNull TextView valueTextView) {
    this.rootView = rootView;
    this.createdAtTextView = createdAtTextView;
    this.descriptionTextView = descriptionTextView;
    this.valueTextView = valueTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderEarningHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderEarningHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets its layout params apply to the row while attaching stays
    // manual, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_earning_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderEarningHistoryItemBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // Lookups run in field order and the first null jumps past the return, so with both
    // descriptionTextView and valueTextView absent only descriptionTextView is named.
    missingId: {
      id = R.id.createdAtTextView;
      DateTimeTextView createdAtTextView = ViewBindings.findChildViewById(rootView, id);
      if (createdAtTextView == null) {
        break missingId;
      }

      id = R.id.descriptionTextView;
      TextView descriptionTextView = ViewBindings.findChildViewById(rootView, id);
      if (descriptionTextView == null) {
        break missingId;
      }

      id = R.id.valueTextView;
      TextView valueTextView = ViewBindings.findChildViewById(rootView, id);
      if (valueTextView == null) {
        break missingId;
      }

      return new ViewHolderEarningHistoryItemBinding((LinearLayout) rootView, createdAtTextView,
          descriptionTextView, valueTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
