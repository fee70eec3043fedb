/*
 * Binds the activity_map layout. inflate builds the tree, and bind collects the fragment
 * container, a selection row with title, subtitle and arrow, and an included spinner header
 * wrapped in LegacyHeaderSpinnerBinding. bind looks the children up in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The container field and getRoot return
 * the same root view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ActivityMapBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final RelativeLayout selectionView;

  /**
   * A nested binding for the included header layout rather than a single view; its children are
   * reached through its own fields.
   */
  @NonNull
  public final LegacyHeaderSpinnerBinding spinnerContainer;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final ImageView tableRowArrow;

  @NonNull
  public final TextView title;

  private ActivityMapBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull LinearLayout fragmentContainer, @NonNull RelativeLayout selectionView,
      @NonNull LegacyHeaderSpinnerBinding spinnerContainer, @NonNull TextView subtitle,
      @NonNull ImageView tableRowArrow, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.fragmentContainer = fragmentContainer;
    this.selectionView = selectionView;
    this.spinnerContainer = spinnerContainer;
    this.subtitle = subtitle;
    this.tableRowArrow = tableRowArrow;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The container has no lookup or null check because it is the root itself. It is cast before
      // any child is searched, so a root of another type fails with ClassCastException before any
      // missing-child error.
      RelativeLayout container = (RelativeLayout) rootView;

      // id is set before each lookup so that the message after the block names whichever view was
      // missing.
      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.selection_view;
      RelativeLayout selectionView = ViewBindings.findChildViewById(rootView, id);
      if (selectionView == null) {
        break missingId;
      }

      id = R.id.spinner_container;
      // Looked up as a plain View and then wrapped. Anything LegacyHeaderSpinnerBinding.bind
      // throws escapes before subtitle, table_row_arrow and title are checked.
      View spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }
      LegacyHeaderSpinnerBinding binding_spinnerContainer = LegacyHeaderSpinnerBinding.bind(spinnerContainer);

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.table_row_arrow;
      ImageView tableRowArrow = ViewBindings.findChildViewById(rootView, id);
      if (tableRowArrow == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityMapBinding((RelativeLayout) rootView, container, fragmentContainer,
          selectionView, binding_spinnerContainer, subtitle, tableRowArrow, title);
    }
    // For example, if every view except title is present, five lookups pass and the last
    // assignment leaves id equal to R.id.title. Its resource name then ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
