/*
 * Wraps a date-question item layout whose root is a DateQuestionCard, so the binding holds just
 * that root and does no child lookups. Inflation is detached, with the root added to parent by
 * hand only on request. bind casts the root after a null check.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.survey.R;
import com.sydato.survey.view.card.DateQuestionCard;

public final class QuestionCardDateItemBinding implements ViewBinding {
  @NonNull
  private final DateQuestionCard rootView;

  private QuestionCardDateItemBinding(@NonNull DateQuestionCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DateQuestionCard getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCardDateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionCardDateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets parent supply layout parameters while the item
    // root itself is returned.
    View root = inflater.inflate(R.layout.question_card_date_item, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionCardDateItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a DateQuestionCard.
    return new QuestionCardDateItemBinding((DateQuestionCard) rootView);
  }
}
