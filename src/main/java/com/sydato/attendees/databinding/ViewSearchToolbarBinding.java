/*
 * Provides typed access to the search toolbar layout: an AppBarLayout root holding back and clear
 * image buttons and an AppCompatEditText for input. inflate builds the tree, optionally attaches
 * it, and calls bind. bind resolves the three children in order, throws a NullPointerException
 * naming the first missing id, and then casts the root.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.sydato.attendees.R;

public final class ViewSearchToolbarBinding implements ViewBinding {
  @NonNull
  private final AppBarLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView clearButton;

  @NonNull
  public final AppCompatEditText searchEditText;

  /**
   * Same instance as rootView; bind passes one cast object for both.
   */
  @NonNull
  public final AppBarLayout toolbarContainer;

  private ViewSearchToolbarBinding(@NonNull AppBarLayout rootView, @NonNull ImageView backButton,
      @NonNull ImageView clearButton, @NonNull AppCompatEditText searchEditText,
      @NonNull AppBarLayout toolbarContainer) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.clearButton = clearButton;
    this.searchEditText = searchEditText;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Single-argument form: no parent, so the toolbar is returned detached and without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching yields layout params for that parent. addView
    // below runs only for a true attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_search_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchToolbarBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before every lookup, so a break always reports the view just searched. For
    // example, a layout lacking clearButton reports clearButton and skips searchEditText.
    missingId: {
      id = R.id.backButton;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.clearButton;
      ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      // A view with this id that is not an AppCompatEditText fails the assignment cast with
      // ClassCastException.
      AppCompatEditText searchEditText = ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // ClassCastException here if the root is not an AppBarLayout. This check happens only after
      // all children are found.
      AppBarLayout toolbarContainer = (AppBarLayout) rootView;

      return new ViewSearchToolbarBinding((AppBarLayout) rootView, backButton, clearButton, searchEditText, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
