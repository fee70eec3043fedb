/*
 * Binds the dropdown-question layout to typed fields. inflate adds the layout's views directly
 * into the caller's parent and then binds that same parent, so getRoot returns the container
 * rather than a new view. bind looks up six required children in a fixed order and builds the
 * binding only when all six are found. Otherwise it throws a NullPointerException naming the first
 * absent id.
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

public final class MultipleChoiceDropdownBinding implements ViewBinding {
  /**
   * This is the view bind was given; when the binding comes from inflate, it is the caller's
   * parent.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView answerKey;

  @NonNull
  public final ImageView checkAnswer;

  @NonNull
  public final TextView correctTitle;

  @NonNull
  public final CollapsableSpinner dropdownSpinner;

  @NonNull
  public final QuestionHeaderView header;

  @NonNull
  public final GBLinearLayout viewSpinner;

  private MultipleChoiceDropdownBinding(@NonNull View rootView, @NonNull TextView answerKey,
      @NonNull ImageView checkAnswer, @NonNull TextView correctTitle,
      @NonNull CollapsableSpinner dropdownSpinner, @NonNull QuestionHeaderView header,
      @NonNull GBLinearLayout viewSpinner) {
    this.rootView = rootView;
    this.answerKey = answerKey;
    this.checkAnswer = checkAnswer;
    this.correctTitle = correctTitle;
    this.dropdownSpinner = dropdownSpinner;
    this.header = header;
    this.viewSpinner = viewSpinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MultipleChoiceDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message parent before any inflation
    // happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the new views to parent. That is
    // why the returned view is dropped and bind searches parent instead.
    inflater.inflate(R.layout.multiple_choice_dropdown, parent);
    return bind(parent);
  }

  @NonNull
  public static MultipleChoiceDropdownBinding bind(@NonNull View rootView) {
    // Any missing child breaks out with its id kept for the error message.
    int id;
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

      id = R.id.dropdownSpinner;
      CollapsableSpinner dropdownSpinner = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinner == null) {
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

      return new MultipleChoiceDropdownBinding(rootView, answerKey, checkAnswer, correctTitle,
          dropdownSpinner, header, viewSpinner);
    }
    // Only a break reaches this point. id still holds the last id tried, so the message names the
    // first absent child in check order. For example, with answerKey and header both absent, it
    // reports the answerKey name in the form <package>:id/answerKey.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
