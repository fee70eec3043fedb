/*
 * Gives typed access to the positive_review layout's title and subtitle TextViews under a
 * LinearLayout root. The inflate overloads build the tree and defer to bind. bind can also wrap a
 * view inflated elsewhere, and it throws rather than return a binding with a missing view.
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

public final class PositiveReviewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView positiveReviewSubtitle;

  @NonNull
  public final TextView positiveReviewTitle;

  private PositiveReviewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView positiveReviewSubtitle, @NonNull TextView positiveReviewTitle) {
    this.rootView = rootView;
    this.positiveReviewSubtitle = positiveReviewSubtitle;
    this.positiveReviewTitle = positiveReviewTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PositiveReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root's layout_ attributes are not applied. Callers that add the
    // view later must supply layout params themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PositiveReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.positive_review, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PositiveReviewBinding bind(@NonNull View rootView) {
    int id;
    // The subtitle is checked before the title. If both are missing, id stays at
    // R.id.positiveReviewSubtitle and only that name appears in the NullPointerException message.
    missingId: {
      id = R.id.positiveReviewSubtitle;
      TextView positiveReviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (positiveReviewSubtitle == null) {
        break missingId;
      }

      id = R.id.positiveReviewTitle;
      TextView positiveReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (positiveReviewTitle == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException for any other root type.
      return new PositiveReviewBinding((LinearLayout) rootView, positiveReviewSubtitle,
          positiveReviewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
