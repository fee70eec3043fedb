/*
 * Binds the view_adhoc_location_select layout by inflating its views straight into a
 * caller-supplied parent, which then serves as the binding's root. Unlike the single-root
 * bindings, there is no overload without a parent and no attach flag: inflate always attaches.
 * bind searches the root for eleven required views, among them a toolbar, a search view, a
 * recycler view, empty-state views and an AdHocLocationSelectItemView. The root is kept as a plain
 * View, so it is never cast, and a missing view stops the search with a NullPointerException
 * naming it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.schedule.adhoc.view.AdHocLocationSelectItemView;
import com.sydato.ui.component.SpaceAwareEmptyState;
import com.sydato.ui.component.search.ComponentSearchView;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ViewAdhocLocationSelectBinding implements ViewBinding {
  /**
   * When built through inflate, this is the parent the layout was inflated into, not a view
   * created from the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView customLocationHeader;

  @NonNull
  public final FrameLayout emptyContainer;

  @NonNull
  public final SpaceAwareEmptyState emptyView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final GuidebookRecyclerView recyclerView;

  @NonNull
  public final TextView resultsHeader;

  @NonNull
  public final LinearLayout searchEmptyState;

  @NonNull
  public final TextView searchEmptyStateText;

  @NonNull
  public final ComponentSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Found by id inside the layout, unlike the location list item binding, where the same view
   * class is the layout root.
   */
  @NonNull
  public final AdHocLocationSelectItemView viewAdhocLocationListItem;

  private ViewAdhocLocationSelectBinding(@NonNull View rootView,
      @NonNull TextView customLocationHeader, @NonNull FrameLayout emptyContainer,
      @NonNull SpaceAwareEmptyState emptyView, @NonNull NestedScrollView nestedScrollView,
      @NonNull GuidebookRecyclerView recyclerView, @NonNull TextView resultsHeader,
      @NonNull LinearLayout searchEmptyState, @NonNull TextView searchEmptyStateText,
      @NonNull ComponentSearchView searchView, @NonNull Toolbar toolbar,
      @NonNull AdHocLocationSelectItemView viewAdhocLocationListItem) {
    this.rootView = rootView;
    this.customLocationHeader = customLocationHeader;
    this.emptyContainer = emptyContainer;
    this.emptyView = emptyView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerView = recyclerView;
    this.resultsHeader = resultsHeader;
    this.searchEmptyState = searchEmptyState;
    this.searchEmptyStateText = searchEmptyStateText;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.viewAdhocLocationListItem = viewAdhocLocationListItem;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocLocationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because the layout's views are added to it and it becomes the root. A
    // null parent is rejected up front with a NullPointerException naming it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the result to parent because parent is non-null. The
    // returned view is ignored and bind is given parent, so the lookups search all of parent's
    // contents.
    inflater.inflate(R.layout.view_adhoc_location_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAdhocLocationSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order and stop at the first null. For example, if emptyView is
    // absent, id is left as R.id.emptyView, the remaining eight views are never searched for, and
    // only that one is named in the exception.
    missingId: {
      id = R.id.customLocationHeader;
      TextView customLocationHeader = ViewBindings.findChildViewById(rootView, id);
      if (customLocationHeader == null) {
        break missingId;
      }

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

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.resultsHeader;
      TextView resultsHeader = ViewBindings.findChildViewById(rootView, id);
      if (resultsHeader == null) {
        break missingId;
      }

      id = R.id.searchEmptyState;
      LinearLayout searchEmptyState = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyState == null) {
        break missingId;
      }

      id = R.id.searchEmptyStateText;
      TextView searchEmptyStateText = ViewBindings.findChildViewById(rootView, id);
      if (searchEmptyStateText == null) {
        break missingId;
      }

      id = R.id.searchView;
      ComponentSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewAdhocLocationListItem;
      AdHocLocationSelectItemView viewAdhocLocationListItem = ViewBindings.findChildViewById(rootView, id);
      if (viewAdhocLocationListItem == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeed. rootView is passed uncast because the root
      // field is typed View.
      return new ViewAdhocLocationSelectBinding(rootView, customLocationHeader, emptyContainer,
          emptyView, nestedScrollView, recyclerView, resultsHeader, searchEmptyState,
          searchEmptyStateText, searchView, toolbar, viewAdhocLocationListItem);
    }
    // getResourceName turns the failing id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
