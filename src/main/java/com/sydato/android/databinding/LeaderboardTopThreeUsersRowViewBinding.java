/*
 * Binds the views of the leaderboard top-three row layout so callers reach them through typed
 * final fields instead of repeated lookups. Either inflate overload inflates the layout and hands
 * its root to bind. bind looks up each required child by id in a fixed order, wraps the nested
 * top-three view in its own binding, and builds the instance through the private constructor. A
 * missing child stops the lookup at the first gap and raises a NullPointerException naming that
 * id, so a returned binding has every field set.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.ui.component.Keyline;

public final class LeaderboardTopThreeUsersRowViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton howToButton;

  @NonNull
  public final Keyline keyline;

  @NonNull
  public final AppCompatButton loginButton;

  @NonNull
  public final AppCompatButton myPointsButton;

  @NonNull
  public final TextView pauseBanner;

  /**
   * Same object as the root view, exposed as a public field; getRoot returns it too.
   */
  @NonNull
  public final LinearLayout rowView;

  @NonNull
  public final ViewHolderLeaderboardTopThreeViewBinding topThreeView;

  private LeaderboardTopThreeUsersRowViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton howToButton, @NonNull Keyline keyline,
      @NonNull AppCompatButton loginButton, @NonNull AppCompatButton myPointsButton,
      @NonNull TextView pauseBanner, @NonNull LinearLayout rowView,
      @NonNull ViewHolderLeaderboardTopThreeViewBinding topThreeView) {
    this.rootView = rootView;
    this.howToButton = howToButton;
    this.keyline = keyline;
    this.loginButton = loginButton;
    this.myPointsButton = myPointsButton;
    this.pauseBanner = pauseBanner;
    this.rowView = rowView;
    this.topThreeView = topThreeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is left
   * unattached.
   */
  @NonNull
  public static LeaderboardTopThreeUsersRowViewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderboardTopThreeUsersRowViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while attachment is left to the step below; a true attachToParent therefore
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.leaderboard_top_three_users_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LeaderboardTopThreeUsersRowViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so a break leaves id holding the view that was not
    // found. For example, if howToButton and keyline exist but loginButton does not, the later
    // lookups never run and the message names loginButton.
    missingId: {
      id = R.id.howToButton;
      AppCompatButton howToButton = ViewBindings.findChildViewById(rootView, id);
      if (howToButton == null) {
        break missingId;
      }

      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.loginButton;
      AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = R.id.myPointsButton;
      AppCompatButton myPointsButton = ViewBindings.findChildViewById(rootView, id);
      if (myPointsButton == null) {
        break missingId;
      }

      id = R.id.pauseBanner;
      TextView pauseBanner = ViewBindings.findChildViewById(rootView, id);
      if (pauseBanner == null) {
        break missingId;
      }

      // Cast ahead of the topThreeView lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than a missing-id error.
      LinearLayout rowView = (LinearLayout) rootView;

      id = R.id.topThreeView;
      View topThreeView = ViewBindings.findChildViewById(rootView, id);
      if (topThreeView == null) {
        break missingId;
      }
      // Delegates to the nested binding's own bind, so the included layout's children are reached
      // through the topThreeView field.
      ViewHolderLeaderboardTopThreeViewBinding binding_topThreeView = ViewHolderLeaderboardTopThreeViewBinding.bind(topThreeView);

      return new LeaderboardTopThreeUsersRowViewBinding((LinearLayout) rootView, howToButton,
          keyline, loginButton, myPointsButton, pauseBanner, rowView, binding_topThreeView);
    }
    // getResourceName turns the numeric id into its package:type/entry name, making the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
