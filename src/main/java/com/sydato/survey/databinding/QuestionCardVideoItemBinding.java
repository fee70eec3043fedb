/*
 * Wraps a question_card_video_item layout whose root is a VideoQuestionCard and returns that card,
 * typed, from getRoot; the binding holds no other views.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.survey.R;
import com.sydato.survey.view.card.VideoQuestionCard;

public final class QuestionCardVideoItemBinding implements ViewBinding {
  @NonNull
  private final VideoQuestionCard rootView;

  private QuestionCardVideoItemBinding(@NonNull VideoQuestionCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public VideoQuestionCard getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCardVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionCardVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params. Any attach is done by addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.question_card_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionCardVideoItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws a ClassCastException.
    return new QuestionCardVideoItemBinding((VideoQuestionCard) rootView);
  }
}
