/*
 * Binds the guide search page's views, which inflate places directly inside the caller's parent,
 * making that parent the root. bind finds five children in a fixed order: the passphrase empty
 * state, its scroll container, the enter-passphrase button, the primary message and the list. It
 * throws naming the first id it cannot find, so a returned binding has every field set.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.search.PassphraseSuggestionView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ViewGuideSearchPageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PassphraseSuggestionView emptyState;

  @NonNull
  public final NestedScrollView emptyStateContainer;

  @NonNull
  public final ComponentButton enterPassphraseButton;

  @NonNull
  public final TextView primaryEmptyStateMsg;

  @NonNull
  public final GuidebookRecyclerView recyclerView;

  private ViewGuideSearchPageBinding(@NonNull View rootView,
      @NonNull PassphraseSuggestionView emptyState,
      @NonNull NestedScrollView emptyStateContainer,
      @NonNull ComponentButton enterPassphraseButton, @NonNull TextView primaryEmptyStateMsg,
      @NonNull GuidebookRecyclerView recyclerView) {
    this.rootView = rootView;
    this.emptyState = emptyState;
    this.emptyStateContainer = emptyStateContainer;
    this.enterPassphraseButton = enterPassphraseButton;
    this.primaryEmptyStateMsg = primaryEmptyStateMsg;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Requires a parent, since the page's views become its children rather than having a separate
   * root.
   */
  @NonNull
  public static ViewGuideSearchPageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is refused here by name, since the annotation alone does not stop it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate attaches to a non-null root, so the page's views are added to parent
    // and the returned view is ignored.
    inflater.inflate(R.layout.view_guide_search_page, parent);
    return ViewGuideSearchPageBinding.bind(parent);
  }

  @NonNull
  public static ViewGuideSearchPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in field order. If several views are absent, only the first is named, here
      // emptyState.
      id = R.id.emptyState;
      PassphraseSuggestionView emptyState = ViewBindings.findChildViewById(rootView, id);
      if (emptyState == null) {
        break missingId;
      }

      id = R.id.emptyStateContainer;
      NestedScrollView emptyStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateContainer == null) {
        break missingId;
      }

      id = R.id.enterPassphraseButton;
      ComponentButton enterPassphraseButton = ViewBindings.findChildViewById(rootView, id);
      if (enterPassphraseButton == null) {
        break missingId;
      }

      id = R.id.primaryEmptyStateMsg;
      TextView primaryEmptyStateMsg = ViewBindings.findChildViewById(rootView, id);
      if (primaryEmptyStateMsg == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The list is typed as GuidebookRecyclerView, so a view with this id but another class fails
      // at the assignment with ClassCastException.
      GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ViewGuideSearchPageBinding(rootView, emptyState, emptyStateContainer,
          enterPassphraseButton, primaryEmptyStateMsg, recyclerView);
    }
    // Converts the failing id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
