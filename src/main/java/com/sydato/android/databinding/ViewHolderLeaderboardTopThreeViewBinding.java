/*
 * Gives typed access to the podium block of a leaderboard: for each of the first three places an
 * avatar image plus name, rank and score text views, twelve children under one ConstraintLayout
 * root. Both inflate methods build the block from its layout resource and pass the root to bind,
 * which finds all twelve children by ID before building the instance. A view inflated elsewhere
 * can be passed to bind directly. A single absent child makes bind throw, so no binding with a
 * missing place is ever returned.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewHolderLeaderboardTopThreeViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a layout with a
   * different root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields come in groups of four per place, named topOne, topTwo and topThree; each group is an
   * avatar followed by name, rank and score.
   */
  @NonNull
  public final ImageView topOneAvatar;

  @NonNull
  public final TextView topOneName;

  @NonNull
  public final TextView topOneRank;

  @NonNull
  public final TextView topOneScore;

  @NonNull
  public final ImageView topThreeAvatar;

  @NonNull
  public final TextView topThreeName;

  @NonNull
  public final TextView topThreeRank;

  @NonNull
  public final TextView topThreeScore;

  @NonNull
  public final ImageView topTwoAvatar;

  @NonNull
  public final TextView topTwoName;

  @NonNull
  public final TextView topTwoRank;

  @NonNull
  public final TextView topTwoScore;

  private ViewHolderLeaderboardTopThreeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView topOneAvatar, @NonNull TextView topOneName, @NonNull TextView topOneRank,
      @NonNull TextView topOneScore, @NonNull ImageView topThreeAvatar,
      @NonNull TextView topThreeName, @NonNull TextView topThreeRank,
      @NonNull TextView topThreeScore, @NonNull ImageView topTwoAvatar,
      @NonNull TextView topTwoName, @NonNull TextView topTwoRank, @NonNull TextView topTwoScore) {
    this.rootView = rootView;
    this.topOneAvatar = topOneAvatar;
    this.topOneName = topOneName;
    this.topOneRank = topOneRank;
    this.topOneScore = topOneScore;
    this.topThreeAvatar = topThreeAvatar;
    this.topThreeName = topThreeName;
    this.topThreeRank = topThreeRank;
    this.topThreeScore = topThreeScore;
    this.topTwoAvatar = topTwoAvatar;
    this.topTwoName = topTwoName;
    this.topTwoRank = topTwoRank;
    this.topTwoScore = topTwoScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHolderLeaderboardTopThreeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHolderLeaderboardTopThreeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens by hand below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_holder_leaderboard_top_three_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHolderLeaderboardTopThreeViewBinding bind(@NonNull View rootView) {
    // Keeps the ID being looked up so a missing view can be reported by name.
    int id;
    // The lookups follow the fields' alphabetical order, topOne then topThree then topTwo, not
    // podium order; if both topTwoName and topThreeScore are absent, the first null hit is
    // topThreeScore, so that is the ID named in the exception.
    missingId: {
      id = R.id.topOneAvatar;
      ImageView topOneAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topOneAvatar == null) {
        break missingId;
      }

      id = R.id.topOneName;
      TextView topOneName = ViewBindings.findChildViewById(rootView, id);
      if (topOneName == null) {
        break missingId;
      }

      id = R.id.topOneRank;
      TextView topOneRank = ViewBindings.findChildViewById(rootView, id);
      if (topOneRank == null) {
        break missingId;
      }

      id = R.id.topOneScore;
      TextView topOneScore = ViewBindings.findChildViewById(rootView, id);
      if (topOneScore == null) {
        break missingId;
      }

      id = R.id.topThreeAvatar;
      ImageView topThreeAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topThreeAvatar == null) {
        break missingId;
      }

      id = R.id.topThreeName;
      TextView topThreeName = ViewBindings.findChildViewById(rootView, id);
      if (topThreeName == null) {
        break missingId;
      }

      id = R.id.topThreeRank;
      TextView topThreeRank = ViewBindings.findChildViewById(rootView, id);
      if (topThreeRank == null) {
        break missingId;
      }

      id = R.id.topThreeScore;
      TextView topThreeScore = ViewBindings.findChildViewById(rootView, id);
      if (topThreeScore == null) {
        break missingId;
      }

      id = R.id.topTwoAvatar;
      ImageView topTwoAvatar = ViewBindings.findChildViewById(rootView, id);
      if (topTwoAvatar == null) {
        break missingId;
      }

      id = R.id.topTwoName;
      TextView topTwoName = ViewBindings.findChildViewById(rootView, id);
      if (topTwoName == null) {
        break missingId;
      }

      id = R.id.topTwoRank;
      TextView topTwoRank = ViewBindings.findChildViewById(rootView, id);
      if (topTwoRank == null) {
        break missingId;
      }

      id = R.id.topTwoScore;
      TextView topTwoScore = ViewBindings.findChildViewById(rootView, id);
      if (topTwoScore == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeeded; argument order must match the constructor,
      // where swapping two TextView arguments of the same type would still compile.
      return new ViewHolderLeaderboardTopThreeViewBinding((ConstraintLayout) rootView, topOneAvatar,
          topOneName, topOneRank, topOneScore, topThreeAvatar, topThreeName, topThreeRank,
          topThreeScore, topTwoAvatar, topTwoName, topTwoRank, topTwoScore);
    }
    // id still holds the ID whose lookup failed, and getResourceName turns it into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
