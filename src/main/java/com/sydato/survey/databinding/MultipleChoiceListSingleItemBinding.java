/*
 * Wraps a single-choice list-item layout whose root is a SingleSelectionQuestionCard, keeping only
 * that root. Callers use either the no-parent inflate or the three-argument one. The latter
 * inflates detached, adds the root to parent when attachToParent is true, then binds it by
 * casting.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.survey.R;
import com.sydato.survey.view.card.SingleSelectionQuestionCard;

public final class MultipleChoiceListSingleItemBinding implements ViewBinding {
  @NonNull
  private final SingleSelectionQuestionCard rootView;

  private MultipleChoiceListSingleItemBinding(@NonNull SingleSelectionQuestionCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SingleSelectionQuestionCard getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleChoiceListSingleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleChoiceListSingleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that the item root is returned. It is added to parent by
    // hand only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.multiple_choice_list_single_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleChoiceListSingleItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class throws ClassCastException here.
    return new MultipleChoiceListSingleItemBinding((SingleSelectionQuestionCard) rootView);
  }
}
