/*
 * Wraps a grid-item layout whose root is a SingleSelectionQuestionCard. The binding exposes that
 * root twice, through getRoot and through gridItemCard, and both fields point at the same object.
 * inflate builds the view unattached and adds it to parent only on request. bind then checks for
 * null and casts.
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

public final class MultipleChoiceListGridItemBinding implements ViewBinding {
  @NonNull
  private final SingleSelectionQuestionCard rootView;

  /**
   * Same instance as rootView, because the single cast below is passed as both constructor
   * arguments.
   */
  @NonNull
  public final SingleSelectionQuestionCard gridItemCard;

  private MultipleChoiceListGridItemBinding(@NonNull SingleSelectionQuestionCard rootView,
      @NonNull SingleSelectionQuestionCard gridItemCard) {
    this.rootView = rootView;
    this.gridItemCard = gridItemCard;
  }

  @Override
  @NonNull
  public SingleSelectionQuestionCard getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleChoiceListGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultipleChoiceListGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets parent supply layout parameters for the returned
    // root. A true attachToParent with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.multiple_choice_list_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultipleChoiceListGridItemBinding bind(@NonNull View rootView) {
    // A null root fails here with the name rootView, because casting null would succeed silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    // Throws ClassCastException if the layout root is not a SingleSelectionQuestionCard.
    SingleSelectionQuestionCard gridItemCard = (SingleSelectionQuestionCard) rootView;

    return new MultipleChoiceListGridItemBinding((SingleSelectionQuestionCard) rootView, gridItemCard);
  }
}
