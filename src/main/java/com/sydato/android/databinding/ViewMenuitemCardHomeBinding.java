/*
 * Binds the card home layout, whose root is a MenuItemCardHomeView holding two image views and a
 * RecyclerView. The layout is inflated as a standalone root, optionally added to a parent, and
 * handed to bind. bind finds the three children in order, casts the root and returns the holder,
 * or throws naming the first child not found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.menuitem_card.MenuItemCardHomeView;

public final class ViewMenuitemCardHomeBinding implements ViewBinding {
  @NonNull
  private final MenuItemCardHomeView rootView;

  /**
   * Both image fields are ImageView, so blurCoverImageView and coverImageView are told apart only
   * by their IDs.
   */
  @NonNull
  public final ImageView blurCoverImageView;

  @NonNull
  public final RecyclerView cardsView;

  @NonNull
  public final ImageView coverImageView;

  private ViewMenuitemCardHomeBinding(@NonNull final MenuItemCardHomeView rootView,
      @NonNull final ImageView blurCoverImageView, @NonNull final RecyclerView cardsView,
      @NonNull final ImageView coverImageView) {
    this.rootView = rootView;
    this.blurCoverImageView = blurCoverImageView;
    this.cardsView = cardsView;
    this.coverImageView = coverImageView;
  }

  @Override
  @NonNull
  public MenuItemCardHomeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMenuitemCardHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMenuitemCardHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters; attaching waits for the check below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_menuitem_card_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMenuitemCardHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // id tracks the lookup in progress, so with blurCoverImageView and cardsView found but
    // coverImageView absent, the error names coverImageView.
    missingId: {
      id = R.id.blurCoverImageView;
      ImageView blurCoverImageView = ViewBindings.findChildViewById(rootView, id);
      if (blurCoverImageView == null) {
        break missingId;
      }

      id = R.id.cardsView;
      RecyclerView cardsView = ViewBindings.findChildViewById(rootView, id);
      if (cardsView == null) {
        break missingId;
      }

      id = R.id.coverImageView;
      ImageView coverImageView = ViewBindings.findChildViewById(rootView, id);
      if (coverImageView == null) {
        break missingId;
      }

      // The root cast to MenuItemCardHomeView happens only after all three children are found, so
      // a wrong root type combined with a missing child reports the missing child.
      return new ViewMenuitemCardHomeBinding((MenuItemCardHomeView) rootView, blurCoverImageView,
          cardsView, coverImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
