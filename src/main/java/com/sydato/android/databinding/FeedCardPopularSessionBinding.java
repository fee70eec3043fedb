/*
 * Exposes four child views of the feed_card_popular_session layout as typed fields of a binding
 * rooted at a CardView: a FeedSessionRecyclerView, two TextViews and a ProgressBar. inflate
 * creates the layout and delegates to bind. bind checks each id in field order and builds the
 * object only when all four exist; otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feed.ui.FeedSessionRecyclerView;

public final class FeedCardPopularSessionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Typed as FeedSessionRecyclerView, so the view under this id must be that class. Any other view
   * fails the implicit cast in bind with ClassCastException.
   */
  @NonNull
  public final FeedSessionRecyclerView popularSessionsView;

  @NonNull
  public final TextView sessionHeader;

  @NonNull
  public final TextView sessionSubTitle;

  @NonNull
  public final ProgressBar sessionViewLoading;

  private FeedCardPopularSessionBinding(@NonNull CardView rootView,
      @NonNull FeedSessionRecyclerView popularSessionsView, @NonNull TextView sessionHeader,
      @NonNull TextView sessionSubTitle, @NonNull ProgressBar sessionViewLoading) {
    this.rootView = rootView;
    this.popularSessionsView = popularSessionsView;
    this.sessionHeader = sessionHeader;
    this.sessionSubTitle = sessionSubTitle;
    this.sessionViewLoading = sessionViewLoading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardPopularSessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardPopularSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root comes back for bind instead of parent. When
    // attachToParent is true the root is then added by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.feed_card_popular_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardPopularSessionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out keeps id at the lookup that failed. For example, a missing sessionSubTitle
    // leaves id as R.id.sessionSubTitle after two successful lookups.
    missingId: {
      id = R.id.popularSessionsView;
      FeedSessionRecyclerView popularSessionsView = ViewBindings.findChildViewById(rootView, id);
      if (popularSessionsView == null) {
        break missingId;
      }

      id = R.id.sessionHeader;
      TextView sessionHeader = ViewBindings.findChildViewById(rootView, id);
      if (sessionHeader == null) {
        break missingId;
      }

      id = R.id.sessionSubTitle;
      TextView sessionSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionSubTitle == null) {
        break missingId;
      }

      id = R.id.sessionViewLoading;
      ProgressBar sessionViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (sessionViewLoading == null) {
        break missingId;
      }

      // The CardView cast throws ClassCastException for any other root, even when all four ids
      // were found.
      return new FeedCardPopularSessionBinding((CardView) rootView, popularSessionsView,
          sessionHeader, sessionSubTitle, sessionViewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
