/*
 * Holds typed references to the views of the negative_review layout, so callers skip repeated
 * lookups. Either inflate method builds the layout and hands its root to bind. bind finds the
 * subtitle and title TextViews under a LinearLayout root and builds the immutable holder. bind can
 * also wrap a view that was inflated elsewhere.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class NegativeReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView negativeReviewSubtitle;

  @NonNull
  public final TextView negativeReviewTitle;

  private NegativeReviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView negativeReviewSubtitle, @NonNull TextView negativeReviewTitle) {
    this.rootView = rootView;
    this.negativeReviewSubtitle = negativeReviewSubtitle;
    this.negativeReviewTitle = negativeReviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NegativeReviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NegativeReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is the layout's own root, not the
    // parent. A given parent still supplies layout params. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.negative_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NegativeReviewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the ID just tried, so the
    // exception names the first missing view. For example, a missing title leaves id at
    // R.id.negativeReviewTitle.
    missingId: {
      id = R.id.negativeReviewSubtitle;
      TextView negativeReviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (negativeReviewSubtitle == null) {
        break missingId;
      }

      id = R.id.negativeReviewTitle;
      TextView negativeReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (negativeReviewTitle == null) {
        break missingId;
      }

      return new NegativeReviewBinding((LinearLayout) rootView, negativeReviewSubtitle,
          negativeReviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
