/*
 * Binds the app_review layout: a LinearLayout root with two TextViews, a rating bar, a
 * ViewSwitcher and an included button bar. The button bar is exposed as a nested ButtonBarBinding
 * rather than as a view. bind resolves that subtree first and builds the nested binding from it,
 * then checks the remaining children in order. It throws with the first missing id's name.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.databinding.ButtonBarBinding;

public final class AppReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds a binding, not a view; the bar's own child views are reached through its fields.
   */
  @NonNull
  public final ButtonBarBinding buttonBar;

  @NonNull
  public final TextView initialReviewDialogSubtitle;

  @NonNull
  public final TextView reviewDialogTitle;

  @NonNull
  public final AppCompatRatingBar stars;

  @NonNull
  public final ViewSwitcher viewSwitcher;

  private AppReviewBinding(@NonNull LinearLayout rootView, @NonNull ButtonBarBinding buttonBar,
      @NonNull TextView initialReviewDialogSubtitle, @NonNull TextView reviewDialogTitle,
      @NonNull AppCompatRatingBar stars, @NonNull ViewSwitcher viewSwitcher) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.initialReviewDialogSubtitle = initialReviewDialogSubtitle;
    this.reviewDialogTitle = reviewDialogTitle;
    this.stars = stars;
    this.viewSwitcher = viewSwitcher;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.app_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppReviewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonBar;
      // Fetched as a plain View because it is only passed on to ButtonBarBinding.bind, which
      // builds the nested binding from this subtree.
      View buttonBar = ViewBindings.findChildViewById(rootView, id);
      if (buttonBar == null) {
        break missingId;
      }
      // Runs before the remaining ids are checked, so the nested binding is built even if a later
      // lookup then fails.
      ButtonBarBinding binding_buttonBar = ButtonBarBinding.bind(buttonBar);

      id = R.id.initialReviewDialogSubtitle;
      TextView initialReviewDialogSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (initialReviewDialogSubtitle == null) {
        break missingId;
      }

      id = R.id.reviewDialogTitle;
      TextView reviewDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (reviewDialogTitle == null) {
        break missingId;
      }

      id = R.id.stars;
      AppCompatRatingBar stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      // The last check: if everything before it is found but viewSwitcher is not, id is
      // R.id.viewSwitcher when the exception is built.
      id = R.id.viewSwitcher;
      ViewSwitcher viewSwitcher = ViewBindings.findChildViewById(rootView, id);
      if (viewSwitcher == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; another type throws ClassCastException.
      return new AppReviewBinding((LinearLayout) rootView, binding_buttonBar,
          initialReviewDialogSubtitle, reviewDialogTitle, stars, viewSwitcher);
    }
    // Converts the id of the missing view into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
