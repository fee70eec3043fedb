/*
 * Binds the activity_location_selection layout, whose FrameLayout root holds a toolbar, a search
 * view, headers, a list, empty-state and loading views, and one included list item. inflate builds
 * the tree and passes its root to bind. bind looks up ten children in a fixed order and wraps the
 * included item in its own ViewAdminLocationListItemBinding. The first child it cannot find stops
 * the lookups and becomes a NullPointerException naming its resource id; otherwise the private
 * constructor receives all the views at once.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.ui.LocationRecyclerView;
import com.sydato.ui.component.SpaceAwareEmptyState;
import com.sydato.ui.component.search.ComponentSearchView;

public final class ActivityLocationSelectionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SpaceAwareEmptyState emptyView;

  @NonNull
  public final FrameLayout loadingOverlay;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final LocationRecyclerView recyclerView;

  @NonNull
  public final TextView resultsHeader;

  @NonNull
  public final ComponentSearchView searchView;

  @NonNull
  public final TextView selectedLocationHeader;

  /**
   * Holds a nested binding rather than a raw view. The included layout's root is reached through
   * this object's getRoot, and its own children through its fields.
   */
  @NonNull
  public final ViewAdminLocationListItemBinding selectedLocationView;

  @NonNull
  public final Toolbar toolbar;

  private ActivityLocationSelectionBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout emptyContainer, @NonNull SpaceAwareEmptyState emptyView,
      @NonNull FrameLayout loadingOverlay, @NonNull NestedScrollView nestedScrollView,
      @NonNull LocationRecyclerView recyclerView, @NonNull TextView resultsHeader,
      @NonNull ComponentSearchView searchView, @NonNull TextView selectedLocationHeader,
      @NonNull ViewAdminLocationListItemBinding selectedLocationView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.loadingOverlay = loadingOverlay;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.resultsHeader = resultsHeader;
    this.searchView = searchView;
    this.selectedLocationHeader = selectedLocationHeader;
    this.selectedLocationView = selectedLocationView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLocationSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind sees the layout's root. If attachToParent is true the
    // root is added to parent afterwards, which then must not be null.
    View root = inflater.inflate(R.layout.activity_location_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLocationSelectionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single failure exit. Every null check breaks out to the code
    // after it, with id still set to the id just looked up.
    missingId: {
      id = R.id.emptyContainer;
      FrameLayout emptyContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyContainer == null) {
        break missingId;
      }

      id = R.id.emptyView;
      SpaceAwareEmptyState emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      FrameLayout loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      LocationRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resultsHeader;
      TextView resultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultsHeader == null) {
        break missingId;
      }

      id = R.id.searchView;
      ComponentSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.selectedLocationHeader;
      TextView selectedLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocationHeader == null) {
        break missingId;
      }

      // Found as a plain View because its typed wrapper is built from it in the next step.
      id = R.id.selectedLocationView;
      View selectedLocationView = ViewBindings.findChildViewById(rootView, id);
      if (selectedLocationView == null) {
        break missingId;
      }
      // Built before the toolbar lookup, so anything ViewAdminLocationListItemBinding.bind throws
      // leaves this method before the toolbar is checked.
      ViewAdminLocationListItemBinding binding_selectedLocationView = ViewAdminLocationListItemBinding.bind(selectedLocationView);

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup has passed, so a root that is not a
      // FrameLayout fails with ClassCastException at this point.
      return new ActivityLocationSelectionBinding((FrameLayout) rootView, emptyContainer, emptyView,
          loadingOverlay, nestedScrollView, recyclerView, resultsHeader, searchView,
          selectedLocationHeader, binding_selectedLocationView, toolbar);
    }
    // For example, if searchView is absent, the lookups for emptyContainer through resultsHeader
    // succeed and the break happens with id equal to R.id.searchView. The message then ends with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
