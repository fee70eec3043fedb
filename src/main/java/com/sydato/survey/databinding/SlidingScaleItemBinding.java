/*
 * Wraps the sliding_scale_item layout, whose root is itself a SlidingScaleQuestionCard, and
 * exposes only that root. inflate builds the view and passes it to bind, which does no child
 * lookups and only null-checks and casts the root.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.survey.R;
import com.sydato.survey.view.card.SlidingScaleQuestionCard;

public final class SlidingScaleItemBinding implements ViewBinding {
  @NonNull
  private final SlidingScaleQuestionCard rootView;

  private SlidingScaleItemBinding(@NonNull SlidingScaleQuestionCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SlidingScaleQuestionCard getRoot() {
    return rootView;
  }

  @NonNull
  public static SlidingScaleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlidingScaleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. It must be non-null when attachToParent is true,
    // because the next line adds the view to it.
    View root = inflater.inflate(R.layout.sliding_scale_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlidingScaleItemBinding bind(@NonNull View rootView) {
    // Runtime check behind the @NonNull annotation. It fails with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any other root type. No child views are checked, so a
    // card missing its own children still binds here.
    return new SlidingScaleItemBinding((SlidingScaleQuestionCard) rootView);
  }
}
