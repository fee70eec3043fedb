/*
 * Binds the home_feed_categories layout: a CategoriesCard root holding a CategoriesCardHeaderView
 * and a GuidebookRecyclerView for the categories. Either inflate overload inflates the layout
 * detached and hands the root to bind. bind resolves cardHeader and then categoriesRecyclerView,
 * and builds the binding only when both are found. Callers reach the card through getRoot and its
 * two parts through the public fields.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.CategoriesCard;
import com.sydato.android.home.feed.view.header.CategoriesCardHeaderView;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class HomeFeedCategoriesBinding implements ViewBinding {
  @NonNull
  private final CategoriesCard rootView;

  @NonNull
  public final CategoriesCardHeaderView cardHeader;

  /**
   * Only the reference is held; nothing in this class sets an adapter or layout manager on the
   * list.
   */
  @NonNull
  public final GuidebookRecyclerView categoriesRecyclerView;

  private HomeFeedCategoriesBinding(@NonNull CategoriesCard rootView,
      @NonNull CategoriesCardHeaderView cardHeader,
      @NonNull GuidebookRecyclerView categoriesRecyclerView) {
    this.rootView = rootView;
    this.cardHeader = cardHeader;
    this.categoriesRecyclerView = categoriesRecyclerView;
  }

  @Override
  @NonNull
  public CategoriesCard getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_feed_categories, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedCategoriesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.cardHeader;
      CategoriesCardHeaderView cardHeader = ViewBindings.findChildViewById(rootView, id);
      if (cardHeader == null) {
        break missingId;
      }

      // Reached only when cardHeader was found; if this lookup fails, the error names
      // categoriesRecyclerView.
      id = R.id.categoriesRecyclerView;
      GuidebookRecyclerView categoriesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (categoriesRecyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a CategoriesCard.
      return new HomeFeedCategoriesBinding((CategoriesCard) rootView, cardHeader,
          categoriesRecyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
