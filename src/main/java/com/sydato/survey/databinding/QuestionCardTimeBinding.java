/*
 * Collects the ten views of the question_card_time layout into typed final fields. These include
 * four CollapsableSpinner dropdowns, two GBLinearLayout containers, the header, two text views and
 * an image view. inflate puts the layout into a caller-supplied parent and binds the parent, so
 * every lookup runs beneath it and the parent is the binding's root. bind checks the views one by
 * one in a fixed order and returns a binding only when all ten are present. Otherwise it throws a
 * NullPointerException naming the first absent id.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.survey.view.CollapsableSpinner;
import com.sydato.survey.view.QuestionHeaderView;
import com.sydato.ui.themeable.GBLinearLayout;

public final class QuestionCardTimeBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView answerKey;

  @NonNull
  public final ImageView checkAnswer;

  @NonNull
  public final TextView correctTitle;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerHour;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerMin;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerTF;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerTZ;

  @NonNull
  public final QuestionHeaderView header;

  @NonNull
  public final GBLinearLayout viewSpinner;

  @NonNull
  public final GBLinearLayout viewSpinnerTZ;

  /**
   * Private so that a binding can only come from bind, which has already confirmed that every
   * argument is non-null.
   */
  private QuestionCardTimeBinding(@NonNull View rootView, @NonNull TextView answerKey,
      @NonNull ImageView checkAnswer, @NonNull TextView correctTitle,
      @NonNull CollapsableSpinner dropdownSpinnerHour,
      @NonNull CollapsableSpinner dropdownSpinnerMin,
      @NonNull CollapsableSpinner dropdownSpinnerTF,
      @NonNull CollapsableSpinner dropdownSpinnerTZ, @NonNull QuestionHeaderView header,
      @NonNull GBLinearLayout viewSpinner, @NonNull GBLinearLayout viewSpinnerTZ) {
    this.rootView = rootView;
    this.answerKey = answerKey;
    this.checkAnswer = checkAnswer;
    this.correctTitle = correctTitle;
    this.dropdownSpinnerHour = dropdownSpinnerHour;
    this.dropdownSpinnerMin = dropdownSpinnerMin;
    this.dropdownSpinnerTF = dropdownSpinnerTF;
    this.dropdownSpinnerTZ = dropdownSpinnerTZ;
    this.header = header;
    this.viewSpinner = viewSpinner;
    this.viewSpinnerTZ = viewSpinnerTZ;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCardTimeBinding bind(@NonNull View rootView) {
    // Shared by every lookup below: each one assigns its id first, so a break leaves id on the
    // view that failed.
    int id;
    // Breaking out of this labeled block skips the return and falls through to the error path. For
    // instance, if dropdownSpinnerMin is missing, the first four lookups succeed, the fifth breaks
    // with id set to R.id.dropdownSpinnerMin, and the remaining five views are never searched for.
    missingId: {
      id = R.id.answerKey;
      TextView answerKey = ViewBindings.findChildViewById(rootView, id);
      if (answerKey == null) {
        break missingId;
      }

      id = R.id.checkAnswer;
      ImageView checkAnswer = ViewBindings.findChildViewById(rootView, id);
      if (checkAnswer == null) {
        break missingId;
      }

      id = R.id.correctTitle;
      TextView correctTitle = ViewBindings.findChildViewById(rootView, id);
      if (correctTitle == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerHour;
      CollapsableSpinner dropdownSpinnerHour = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerHour == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerMin;
      CollapsableSpinner dropdownSpinnerMin = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerMin == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerTF;
      CollapsableSpinner dropdownSpinnerTF = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerTF == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerTZ;
      CollapsableSpinner dropdownSpinnerTZ = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerTZ == null) {
        break missingId;
      }

      id = R.id.header;
      QuestionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.viewSpinner;
      GBLinearLayout viewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (viewSpinner == null) {
        break missingId;
      }

      id = R.id.viewSpinnerTZ;
      GBLinearLayout viewSpinnerTZ = ViewBindings.findChildViewById(rootView, id);
      if (viewSpinnerTZ == null) {
        break missingId;
      }

      return new QuestionCardTimeBinding(rootView, answerKey, checkAnswer, correctTitle,
          dropdownSpinnerHour, dropdownSpinnerMin, dropdownSpinnerTF, dropdownSpinnerTZ, header,
          viewSpinner, viewSpinnerTZ);
    }
    // Only one missing id is reported per failure, even when several views are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static QuestionCardTimeBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull does not prevent a null parent at runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, which is then the view handed to bind and returned
    // by getRoot.
    inflater.inflate(R.layout.question_card_time, parent);
    return bind(parent);
  }
}
