/*
 * Binds the activity_tag_session layout, whose root is a RelativeLayout, to typed fields for a
 * loading overlay, a search view, the tag sessions RecyclerView, a toolbar and the FrameLayout
 * that contains the toolbar. Construction goes through bind only: the inflate overloads inflate
 * the layout detached, optionally add it to parent, then call bind. bind looks the five children
 * up by id and throws naming the first absent one, so a binding is never returned with a missing
 * field.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.search.ComponentSearchView;

public final class ActivityTagSessionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayTagSession;

  @NonNull
  public final ComponentSearchView searchView;

  @NonNull
  public final RecyclerView tagSessionsRecyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  /**
   * The root is typed RelativeLayout, so getRoot returns it without callers needing to cast.
   */
  private ActivityTagSessionBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayTagSession,
      @NonNull ComponentSearchView searchView, @NonNull RecyclerView tagSessionsRecyclerView,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.loadingOverlayTagSession = loadingOverlayTagSession;
    this.searchView = searchView;
    this.tagSessionsRecyclerView = tagSessionsRecyclerView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTagSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTagSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only lends layout params to the inflated root; attachToParent true with
    // a null parent throws in addView.
    View root = inflater.inflate(R.layout.activity_tag_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTagSessionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // Lookup order is loadingOverlayTagSession, searchView, tagSessionsRecyclerView, toolbar,
    // toolbarContainer. id is reassigned before each lookup, so a break leaves it pointing at the
    // view that was not found. For example, a layout with no toolbarContainer passes four lookups
    // and then reports that id.
    missingId: {
      id = R.id.loadingOverlayTagSession;
      ComponentProgressIndeterminateOverlay loadingOverlayTagSession = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayTagSession == null) {
        break missingId;
      }

      id = R.id.searchView;
      ComponentSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.tagSessionsRecyclerView;
      RecyclerView tagSessionsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tagSessionsRecyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root view is not a RelativeLayout.
      return new ActivityTagSessionBinding((RelativeLayout) rootView, loadingOverlayTagSession,
          searchView, tagSessionsRecyclerView, toolbar, toolbarContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
