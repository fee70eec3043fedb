/*
 * Wraps a question_card_email_item layout whose root is an EmailQuestionCard and exposes that card
 * as the binding's typed root; the binding holds no child views.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.survey.R;
import com.sydato.survey.view.card.EmailQuestionCard;

public final class QuestionCardEmailItemBinding implements ViewBinding {
  @NonNull
  private final EmailQuestionCard rootView;

  private QuestionCardEmailItemBinding(@NonNull EmailQuestionCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public EmailQuestionCard getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCardEmailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionCardEmailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach off lets the inflater size the root's layout params for that
    // parent type. Calling with attachToParent true and a null parent fails at addView, so a
    // parent is required in that case.
    View root = inflater.inflate(R.layout.question_card_email_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionCardEmailItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an EmailQuestionCard fails this cast with a ClassCastException.
    return new QuestionCardEmailItemBinding((EmailQuestionCard) rootView);
  }
}
