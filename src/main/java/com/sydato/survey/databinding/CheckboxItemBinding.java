package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.ui.themeable.GBRelativeLayout;

/**
 * Binds the views of the checkbox row layout, whose root must be a GBRelativeLayout holding a
 * checkAnswer ImageView and a checkbox AppCompatCheckBox.
 */
public final class CheckboxItemBinding implements ViewBinding {
  @NonNull
  private final GBRelativeLayout rootView;

  @NonNull
  public final ImageView checkAnswer;

  @NonNull
  public final AppCompatCheckBox checkbox;

  private CheckboxItemBinding(@NonNull GBRelativeLayout rootView, @NonNull ImageView checkAnswer,
      @NonNull AppCompatCheckBox checkbox) {
    this.rootView = rootView;
    this.checkAnswer = checkAnswer;
    this.checkbox = checkbox;
  }

  @Override
  @NonNull
  public GBRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the layout params come from parent; the add
    // happens below only when asked.
    View root = inflater.inflate(R.layout.checkbox_item, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckboxItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before the null check, so a break leaves id naming the first missing
    // view for the message below.
    missingId: {
      id = R.id.checkAnswer;
      ImageView checkAnswer = ViewBindings.findChildViewById(rootView, id);
      if (checkAnswer == null) {
        break missingId;
      }

      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a GBRelativeLayout.
      return new CheckboxItemBinding((GBRelativeLayout) rootView, checkAnswer, checkbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
