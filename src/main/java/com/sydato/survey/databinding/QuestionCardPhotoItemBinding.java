/*
 * Wraps a question_card_photo_item layout whose root view is a PhotoQuestionCard; getRoot returns
 * it with that type, and the binding holds no other views.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.survey.R;
import com.sydato.survey.view.card.PhotoQuestionCard;

public final class QuestionCardPhotoItemBinding implements ViewBinding {
  @NonNull
  private final PhotoQuestionCard rootView;

  private QuestionCardPhotoItemBinding(@NonNull PhotoQuestionCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public PhotoQuestionCard getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCardPhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root gets no parent-specific
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionCardPhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by addView rather than by the inflater, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.question_card_photo_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionCardPhotoItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root of another class throws a ClassCastException here.
    return new QuestionCardPhotoItemBinding((PhotoQuestionCard) rootView);
  }
}
