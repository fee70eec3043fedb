/*
 * Binds the feed_card_leaderboard_snapshot layout, a CardView, to a DateTimeTextView, a nested
 * binding for the top-three leaderboard view and a ComponentButton. bind finds the time text, then
 * finds the top-three view by id and passes it to ViewHolderLeaderboardTopThreeViewBinding.bind to
 * bind its children, then finds the button. A missing id at this level raises a
 * NullPointerException with that id's resource name. Failures inside the nested bind come out of
 * that call.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.DateTimeTextView;

public final class FeedCardLeaderboardSnapshotBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final DateTimeTextView timeText;

  /**
   * This is a nested binding rather than a View, so callers reach the top-three children through
   * its fields. Its root is the view found under R.id.topThreeView.
   */
  @NonNull
  public final ViewHolderLeaderboardTopThreeViewBinding topThreeView;

  @NonNull
  public final ComponentButton viewLeaderboardButton;

  private FeedCardLeaderboardSnapshotBinding(@NonNull CardView rootView,
      @NonNull DateTimeTextView timeText,
      @NonNull ViewHolderLeaderboardTopThreeViewBinding topThreeView,
      @NonNull ComponentButton viewLeaderboardButton) {
    this.rootView = rootView;
    this.timeText = timeText;
    this.topThreeView = topThreeView;
    this.viewLeaderboardButton = viewLeaderboardButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardLeaderboardSnapshotBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardLeaderboardSnapshotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.feed_card_leaderboard_snapshot, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardLeaderboardSnapshotBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.timeText;
      DateTimeTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.topThreeView;
      // This is looked up as a plain View because only the nested binding needs its concrete type.
      View topThreeView = ViewBindings.findChildViewById(rootView, id);
      if (topThreeView == null) {
        break missingId;
      }
      // This runs before the button lookup, so any exception from the nested bind is thrown even
      // when viewLeaderboardButton is also missing.
      ViewHolderLeaderboardTopThreeViewBinding binding_topThreeView = ViewHolderLeaderboardTopThreeViewBinding.bind(topThreeView);

      id = R.id.viewLeaderboardButton;
      ComponentButton viewLeaderboardButton = ViewBindings.findChildViewById(rootView, id);
      if (viewLeaderboardButton == null) {
        break missingId;
      }

      return new FeedCardLeaderboardSnapshotBinding((CardView) rootView, timeText,
          binding_topThreeView, viewLeaderboardButton);
    }
    // For example, with the time text and top-three view present but no button, id is
    // R.id.viewLeaderboardButton here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
