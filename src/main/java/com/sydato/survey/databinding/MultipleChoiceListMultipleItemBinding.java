/*
 * Wraps a list-item layout whose root is a MultipleSelectionQuestionCard; the binding stores only
 * that root and does no child lookups. The one-argument inflate delegates with no parent and no
 * attaching. The three-argument form inflates detached, attaches when asked, then hands the root
 * to bind for the null check and cast.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.survey.R;
import com.sydato.survey.view.card.MultipleSelectionQuestionCard;

public final class MultipleChoiceListMultipleItemBinding implements ViewBinding {
  @NonNull
  private final MultipleSelectionQuestionCard rootView;

  private MultipleChoiceListMultipleItemBinding(@NonNull MultipleSelectionQuestionCard rootView
      ) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MultipleSelectionQuestionCard getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleChoiceListMultipleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleChoiceListMultipleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.multiple_choice_list_multiple_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    // With false, a given parent only supplies layout parameters.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleChoiceListMultipleItemBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast and be stored, since casting null never
    // throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MultipleChoiceListMultipleItemBinding((MultipleSelectionQuestionCard) rootView);
  }
}
