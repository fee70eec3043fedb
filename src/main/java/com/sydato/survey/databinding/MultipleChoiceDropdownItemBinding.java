/*
 * Wraps an item layout whose root is itself a DropdownQuestionCard, so the binding keeps only that
 * root and exposes no child fields. Both inflate overloads inflate the layout detached, add the
 * root to parent only on request, then cast it in bind.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.survey.R;
import com.sydato.survey.view.card.DropdownQuestionCard;

public final class MultipleChoiceDropdownItemBinding implements ViewBinding {
  @NonNull
  private final DropdownQuestionCard rootView;

  private MultipleChoiceDropdownItemBinding(@NonNull DropdownQuestionCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DropdownQuestionCard getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleChoiceDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleChoiceDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns the item root itself and attaching is done by hand
    // below. If attachToParent is true while parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.multiple_choice_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleChoiceDropdownItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails here with ClassCastException.
    return new MultipleChoiceDropdownItemBinding((DropdownQuestionCard) rootView);
  }
}
