/*
 * Binds the view_search_page layout to typed references, so callers reach its empty-state views
 * and its list without looking up ids themselves. inflate adds the layout's content directly into
 * a parent the caller supplies. bind then searches that parent for three required children and
 * returns one immutable holder, or throws if any child is absent. The parent itself is the root,
 * so getRoot returns the container the caller passed in.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

/**
 * Holds the views as final fields that are set once in the private constructor; the only way to
 * get an instance is through bind.
 */
public final class ViewSearchPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout emptyState;

  @NonNull
  public final NestedScrollView emptyStateContainer;

  @NonNull
  public final GuidebookRecyclerView recyclerView;

  private ViewSearchPageBinding(@NonNull View rootView, @NonNull LinearLayout emptyState,
      @NonNull NestedScrollView emptyStateContainer,
      @NonNull GuidebookRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.emptyStateContainer = emptyStateContainer;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This is a runtime guard on top of the annotation: a null parent fails here with the message
    // "parent" before any inflation, because the layout's content has no other place to go.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, so the views are bound by
    // searching parent rather than a separately returned root.
    inflater.inflate(R.layout.view_search_page, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSearchPageBinding bind(@NonNull View rootView) {
    int id;
    // Each step records its id before the lookup, so a break leaves id naming the first view not
    // found. For example, if emptyStateContainer is absent, the error names it and recyclerView is
    // never searched.
    missingId: {
      id = R.id.emptyState;
      LinearLayout emptyState = ViewBindings.findChildViewById(rootView, R.id.emptyState);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.emptyStateContainer;
      NestedScrollView emptyStateContainer = ViewBindings.findChildViewById(rootView, R.id.emptyStateContainer);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewSearchPageBinding(rootView, emptyState, emptyStateContainer, recyclerView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
