/*
 * Gives typed access to a toolbar with its container and avatar, a search view, a list, a loading
 * overlay and two empty-state views in one layout. inflate adds the layout's content straight into
 * a supplied parent and binds that parent, so the parent becomes the root and getRoot returns it.
 * bind finds the nine children below the given view in a fixed order. At the first absent one it
 * throws NullPointerException with that id's resource name, and it builds the instance only when
 * all nine are present.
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
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.SpaceAwareEmptyState;
import com.sydato.ui.component.search.ComponentSearchView;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

/**
 * All fields are final and set once by the private constructor, which is reached only from bind.
 */
public final class ViewAdhocGuestSelectBinding implements ViewBinding {
  /**
   * After inflate this is the caller's parent rather than a new view.
   */
  @NonNull
  private final View rootView;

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

  private ViewAdhocGuestSelectBinding(@NonNull View rootView, @NonNull ImageView avatar,
      @NonNull SpaceAwareEmptyState emptyState,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
      @NonNull GuidebookRecyclerView recyclerView, @NonNull LinearLayout searchEmptyState,
      @NonNull TextView searchEmptyStateText, @NonNull ComponentSearchView searchView,
      @NonNull Toolbar toolbar, @NonNull FrameLayout toolbarContainer) {
    this.rootView = rootView;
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
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocGuestSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejected explicitly because the annotation is not checked at runtime and parent becomes the
    // root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the content to parent, so its result is dropped and parent
    // is bound instead.
    inflater.inflate(R.layout.view_adhoc_guest_select, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewAdhocGuestSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break jumps past the return with id still naming the failed lookup; for example, if avatar
    // and emptyState are found but loadingOverlay is not, the message names loadingOverlay and the
    // six later ids go unchecked.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.emptyState;
      SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.loadingOverlay;
      ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlay == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Reached only after all nine lookups succeeded.
      return new ViewAdhocGuestSelectBinding(rootView, avatar, emptyState, loadingOverlay,
          recyclerView, searchEmptyState, searchEmptyStateText, searchView, toolbar,
          toolbarContainer);
    }
    // id here is the last one assigned, which is the lookup that broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
