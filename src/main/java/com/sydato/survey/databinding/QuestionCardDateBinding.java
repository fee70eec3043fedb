/*
 * Binds the date-question card layout to typed fields. These cover a header, five
 * CollapsableSpinner children, answer and check views, a calendar icon and a spinner container.
 * inflate puts the layout's views into the caller's parent and binds that parent, so getRoot is
 * the container. bind looks up eleven required children in a fixed order and builds the binding
 * only when every one is found; otherwise it throws a NullPointerException naming the first absent
 * id. The binding holds final references only and neither reads nor changes any view's state.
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

public final class QuestionCardDateBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view handed to bind directly.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView answerKey;

  @NonNull
  public final ImageView checkAnswer;

  @NonNull
  public final TextView correctTitle;

  /**
   * The five spinner fields share one type. Swapping two ids or two constructor arguments would
   * still compile but would bind the wrong spinner.
   */
  @NonNull
  public final CollapsableSpinner dropdownSpinnerDayType1;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerDayType2;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerMonth;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerYear1;

  @NonNull
  public final CollapsableSpinner dropdownSpinnerYear2;

  @NonNull
  public final QuestionHeaderView header;

  @NonNull
  public final ImageView iconCalendar;

  @NonNull
  public final GBLinearLayout viewSpinner;

  /**
   * Takes its arguments in the same order bind looks them up and stores each unchanged.
   */
  private QuestionCardDateBinding(@NonNull View rootView, @NonNull TextView answerKey,
      @NonNull ImageView checkAnswer, @NonNull TextView correctTitle,
      @NonNull CollapsableSpinner dropdownSpinnerDayType1,
      @NonNull CollapsableSpinner dropdownSpinnerDayType2,
      @NonNull CollapsableSpinner dropdownSpinnerMonth,
      @NonNull CollapsableSpinner dropdownSpinnerYear1,
      @NonNull CollapsableSpinner dropdownSpinnerYear2, @NonNull QuestionHeaderView header,
      @NonNull ImageView iconCalendar, @NonNull GBLinearLayout viewSpinner) {
    this.rootView = rootView;
    this.answerKey = answerKey;
    this.checkAnswer = checkAnswer;
    this.correctTitle = correctTitle;
    this.dropdownSpinnerDayType1 = dropdownSpinnerDayType1;
    this.dropdownSpinnerDayType2 = dropdownSpinnerDayType2;
    this.dropdownSpinnerMonth = dropdownSpinnerMonth;
    this.dropdownSpinnerYear1 = dropdownSpinnerYear1;
    this.dropdownSpinnerYear2 = dropdownSpinnerYear2;
    this.header = header;
    this.iconCalendar = iconCalendar;
    this.viewSpinner = viewSpinner;
  }

  /**
   * Returns the container rather than a card-specific root, which is why the type is plain View.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCardDateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with the message parent before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the views. The result is therefore
    // ignored and parent is searched by bind.
    inflater.inflate(R.layout.question_card_date, parent);
    return bind(parent);
  }

  @NonNull
  public static QuestionCardDateBinding bind(@NonNull View rootView) {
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

      // The five spinner lookups run one after another. A missing spinner stops the chain before
      // header, iconCalendar and viewSpinner are checked.
      id = R.id.dropdownSpinnerDayType1;
      CollapsableSpinner dropdownSpinnerDayType1 = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerDayType1 == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerDayType2;
      CollapsableSpinner dropdownSpinnerDayType2 = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerDayType2 == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerMonth;
      CollapsableSpinner dropdownSpinnerMonth = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerMonth == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerYear1;
      CollapsableSpinner dropdownSpinnerYear1 = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerYear1 == null) {
        break missingId;
      }

      id = R.id.dropdownSpinnerYear2;
      CollapsableSpinner dropdownSpinnerYear2 = ViewBindings.findChildViewById(rootView, id);
      if (dropdownSpinnerYear2 == null) {
        break missingId;
      }

      id = R.id.header;
      QuestionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.iconCalendar;
      ImageView iconCalendar = ViewBindings.findChildViewById(rootView, id);
      if (iconCalendar == null) {
        break missingId;
      }

      id = R.id.viewSpinner;
      GBLinearLayout viewSpinner = ViewBindings.findChildViewById(rootView, id);
      if (viewSpinner == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned non-null.
      return new QuestionCardDateBinding(rootView, answerKey, checkAnswer, correctTitle,
          dropdownSpinnerDayType1, dropdownSpinnerDayType2, dropdownSpinnerMonth,
          dropdownSpinnerYear1, dropdownSpinnerYear2, header, iconCalendar, viewSpinner);
    }
    // If dropdownSpinnerMonth and iconCalendar are both absent, the chain breaks at the month
    // spinner. Only its name, of the form <package>:id/dropdownSpinnerMonth, appears in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
