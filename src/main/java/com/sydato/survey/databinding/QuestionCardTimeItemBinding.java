/*
 * Wraps a question_card_time_item layout whose root is a TimeQuestionCard, so getRoot returns the
 * card with its own type; no child views are bound.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.survey.R;
import com.sydato.survey.view.card.TimeQuestionCard;

public final class QuestionCardTimeItemBinding implements ViewBinding {
  @NonNull
  private final TimeQuestionCard rootView;

  private QuestionCardTimeItemBinding(@NonNull TimeQuestionCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TimeQuestionCard getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCardTimeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionCardTimeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach off lets the parent type shape the root's layout
    // params. Attaching then happens through addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.question_card_time_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionCardTimeItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new QuestionCardTimeItemBinding((TimeQuestionCard) rootView);
  }
}
