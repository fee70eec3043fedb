/*
 * Gives typed access to the views of the ad hoc guest selection screen. Its FrameLayout root holds
 * a toolbar inside a container, an avatar, a search view, a recycler list, a loading overlay and
 * two empty states, one general and one for searches. inflate builds activity_adhoc_guest_select
 * and passes its root to bind, which checks each required child by id in a fixed order. The result
 * is either a binding holding every view or a NullPointerException naming the first view that
 * could not be found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SpaceAwareEmptyState;
import com.sydato.ui.component.search.ComponentSearchView;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ActivityAdhocGuestSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same view as the private root; bind assigns the root itself here rather than
   * searching for a child.
   */
  @NonNull
  public final FrameLayout adhocGuestSelectView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final SpaceAwareEmptyState emptyState;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  @NonNull
  public final GuidebookRecyclerView recyclerView;

  @NonNull
  public final LinearLayout searchEmptyState;

  @NonNull
  public final TextView searchEmptyStateText;

  @NonNull
  public final ComponentSearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  private ActivityAdhocGuestSelectBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout adhocGuestSelectView, @NonNull ImageView avatar,
      @NonNull SpaceAwareEmptyState emptyState,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
      @NonNull GuidebookRecyclerView recyclerView, @NonNull LinearLayout searchEmptyState,
      @NonNull TextView searchEmptyStateText, @NonNull ComponentSearchView searchView,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
    this.adhocGuestSelectView = adhocGuestSelectView;
    this.avatar = avatar;
    this.emptyState = emptyState;
    this.loadingOverlay = loadingOverlay;
    this.recyclerView = recyclerView;
    this.searchEmptyState = searchEmptyState;
    this.searchEmptyStateText = searchEmptyStateText;
    this.searchView = searchView;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdhocGuestSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdhocGuestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and then adds the view by hand, so the view handed to bind is always the
    // layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_adhoc_guest_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdhocGuestSelectBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The root doubles as this view, so it needs no lookup or null check. A root that is not a
      // FrameLayout fails here with a cast error before any child is checked.
      FrameLayout adhocGuestSelectView = (FrameLayout) rootView;

      // Lookups run in declaration order, so if both avatar and toolbar were absent, only avatar
      // would be reported.
      id = R.id.avatar;
      // findChildViewById searches below the root, so these views may sit at any depth inside the
      // layout.
      ImageView avatar = (ImageView) ViewBindings.findChildViewById(rootView, R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = (SpaceAwareEmptyState) ViewBindings.findChildViewById(rootView, R.id.emptyState);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ComponentProgressIndeterminateOverlay loadingOverlay = (ComponentProgressIndeterminateOverlay) ViewBindings.findChildViewById(rootView, R.id.loadingOverlay);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The cast assumes this id belongs to that recycler view type; a view of another type fails
      // with a ClassCastException rather than the missing-view error.
      GuidebookRecyclerView recyclerView = (GuidebookRecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchEmptyState;
      LinearLayout searchEmptyState = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.searchEmptyState);
      if (searchEmptyState == null) {
        break missingId;
      }

      id = R.id.searchEmptyStateText;
      TextView searchEmptyStateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.searchEmptyStateText);
      if (searchEmptyStateText == null) {
        break missingId;
      }

      id = R.id.searchView;
      ComponentSearchView searchView = (ComponentSearchView) ViewBindings.findChildViewById(rootView, R.id.searchView);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.toolbarContainer);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Reached only when all nine child lookups succeed. The root is passed twice, once as the
      // private root and once as adhocGuestSelectView.
      return new ActivityAdhocGuestSelectBinding((FrameLayout) rootView, adhocGuestSelectView,
          avatar, emptyState, loadingOverlay, recyclerView, searchEmptyState, searchEmptyStateText,
          searchView, toolbar, toolbarContainer);
    }
    // id still holds the last value assigned, which is the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
