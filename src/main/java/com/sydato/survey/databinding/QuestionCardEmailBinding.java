/*
 * Binds the question_card_email layout's answer text, entry field and header view into typed
 * fields, so callers reach them without their own lookups. inflate fills a caller-supplied parent
 * with the layout and then runs bind on that parent, so the parent becomes the binding's root.
 * bind looks the three views up in a fixed order and fails on the first one that is absent.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.survey.view.QuestionHeaderView;
import com.sydato.ui.component.TextFieldBoxEditText;

public final class QuestionCardEmailBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView answer;

  @NonNull
  public final TextFieldBoxEditText entry;

  @NonNull
  public final QuestionHeaderView header;

  private QuestionCardEmailBinding(@NonNull View rootView, @NonNull TextView answer,
      @NonNull TextFieldBoxEditText entry, @NonNull QuestionHeaderView header) {
    this.rootView = rootView;
    this.answer = answer;
    this.entry = entry;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionCardEmailBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break the exception names exactly the view
    // that was missing; views after it are not checked.
    missingId: {
      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      id = R.id.entry;
      TextFieldBoxEditText entry = ViewBindings.findChildViewById(rootView, id);
      if (entry == null) {
        break missingId;
      }

      id = R.id.header;
      QuestionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new QuestionCardEmailBinding(rootView, answer, entry, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static QuestionCardEmailBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here before inflate would
    // attach to it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.question_card_email, parent);
    return bind(parent);
  }
}
