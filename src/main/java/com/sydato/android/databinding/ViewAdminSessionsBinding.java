/*
 * Binds the view_admin_sessions layout to typed fields, so callers reach its empty state, loading
 * overlay, schedule list, search view, toolbar and swipe-refresh container without repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind resolves the
 * children by ID in a fixed order and returns an instance only when all of them are found;
 * otherwise it throws a NullPointerException that names the first ID it could not find. The root
 * must itself be a SessionsView, because bind casts it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.ui.ScheduleRecyclerView;
import com.sydato.android.admin.sessions.ui.SessionsView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SpaceAwareEmptyState;
import com.sydato.ui.component.search.ComponentSearchView;

public final class ViewAdminSessionsBinding implements ViewBinding {
  @NonNull
  private final SessionsView rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlay;

  @NonNull
  public final ScheduleRecyclerView recyclerView;

  @NonNull
  public final ComponentSearchView searchView;

  @NonNull
  public final Toolbar sessionViewToolbar;

  /**
   * Holds the same object as the private root, because bind fills it by casting rootView rather
   * than by a child lookup, so it is never reported missing.
   */
  @NonNull
  public final SessionsView sessionsView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ViewAdminSessionsBinding(@NonNull SessionsView rootView,
      @NonNull SpaceAwareEmptyState emptyView,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
      @NonNull ScheduleRecyclerView recyclerView, @NonNull ComponentSearchView searchView,
      @NonNull Toolbar sessionViewToolbar, @NonNull SessionsView sessionsView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingOverlay = loadingOverlay;
    this.recyclerView = recyclerView;
    this.searchView = searchView;
    this.sessionViewToolbar = sessionViewToolbar;
    this.sessionsView = sessionsView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SessionsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdminSessionsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout params are not applied and the result is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdminSessionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false, so the parent, if given, only supplies layout params; the
    // addView below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_admin_sessions, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The lookups run after any attach, so bind sees the same tree either way.
    return bind(root);
  }

  @NonNull
  public static ViewAdminSessionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.emptyView;
      SpaceAwareEmptyState emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      ScheduleRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.searchView;
      ComponentSearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.sessionViewToolbar;
      Toolbar sessionViewToolbar = ViewBindings.findChildViewById(rootView, id);
      if (sessionViewToolbar == null) {
        break missingId;
      }

      // Needs no lookup because this entry is the root itself; the cast throws ClassCastException
      // if the layout root is not a SessionsView.
      SessionsView sessionsView = (SessionsView) rootView;

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Reached only after all six ID checks pass; the root is passed twice, once as the private
      // root and once as sessionsView.
      return new ViewAdminSessionsBinding((SessionsView) rootView, emptyView, loadingOverlay,
          recyclerView, searchView, sessionViewToolbar, sessionsView, swipeRefreshLayout);
    }
    // id still holds the ID of the check that failed: if emptyView and loadingOverlay were found
    // but recyclerView was not, id is R.id.recyclerView and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
