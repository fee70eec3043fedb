/*
 * Binds the question_header layout, whose root is a LinearLayout. It exposes the divider Keyline,
 * the question text and its FrameLayout container, and the detail and point text views along with
 * the detail container. inflate creates a standalone root that is optionally added to a parent,
 * and bind is given that root itself. bind finds all six children or throws, naming the first one
 * that is absent.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.ui.component.Keyline;

public final class QuestionHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Keyline divider;

  @NonNull
  public final TextView headerDetail;

  @NonNull
  public final FrameLayout headerDetailContainer;

  @NonNull
  public final TextView headerPoint;

  @NonNull
  public final TextView question;

  @NonNull
  public final FrameLayout questionTextContainer;

  private QuestionHeaderBinding(@NonNull LinearLayout rootView, @NonNull Keyline divider,
      @NonNull TextView headerDetail, @NonNull FrameLayout headerDetailContainer,
      @NonNull TextView headerPoint, @NonNull TextView question,
      @NonNull FrameLayout questionTextContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.headerDetail = headerDetail;
    this.headerDetailContainer = headerDetailContainer;
    this.headerPoint = headerPoint;
    this.question = question;
    this.questionTextContainer = questionTextContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached header with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach off so that the returned view is the LinearLayout root itself, which
    // bind then casts. Passing attachToParent true requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.question_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionHeaderBinding bind(@NonNull View rootView) {
    // Holds the id currently being searched, so after a break the error reports the view that was
    // missing. For example, with headerPoint absent, divider, headerDetail and
    // headerDetailContainer succeed and the message names headerPoint.
    int id;
    missingId: {
      id = R.id.divider;
      Keyline divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.headerDetail;
      TextView headerDetail = ViewBindings.findChildViewById(rootView, id);
      if (headerDetail == null) {
        break missingId;
      }

      id = R.id.headerDetailContainer;
      FrameLayout headerDetailContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerDetailContainer == null) {
        break missingId;
      }

      id = R.id.headerPoint;
      TextView headerPoint = ViewBindings.findChildViewById(rootView, id);
      if (headerPoint == null) {
        break missingId;
      }

      id = R.id.question;
      TextView question = ViewBindings.findChildViewById(rootView, id);
      if (question == null) {
        break missingId;
      }

      id = R.id.questionTextContainer;
      FrameLayout questionTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionTextContainer == null) {
        break missingId;
      }

      // Casting here means a root that is not a LinearLayout throws a ClassCastException, but only
      // after all six lookups have succeeded.
      return new QuestionHeaderBinding((LinearLayout) rootView, divider, headerDetail,
          headerDetailContainer, headerPoint, question, questionTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
