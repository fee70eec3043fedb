/*
 * Gives typed access to the radio_item layout: its root layout, a check-answer image and a radio
 * button. Either inflate overload builds the view tree and hands it to bind, which looks up both
 * children by ID and throws a NullPointerException naming the first one it cannot find. bind can
 * also wrap a tree that was inflated elsewhere.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.ui.themeable.GBRelativeLayout;

public final class RadioItemBinding implements ViewBinding {
  @NonNull
  private final GBRelativeLayout rootView;

  @NonNull
  public final ImageView checkAnswer;

  @NonNull
  public final AppCompatRadioButton radio;

  private RadioItemBinding(@NonNull GBRelativeLayout rootView, @NonNull ImageView checkAnswer,
      @NonNull AppCompatRadioButton radio) {
    this.rootView = rootView;
    this.checkAnswer = checkAnswer;
    this.radio = radio;
  }

  @Override
  @NonNull
  public GBRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params that suit parent.
    // Attaching, if asked for, happens on the next line, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.radio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID being looked up, so a break leaves it naming the first missing child.
    // For example, if checkAnswer is found but radio is not, the message carries the resource name
    // of R.id.radio.
    missingId: {
      id = R.id.checkAnswer;
      ImageView checkAnswer = ViewBindings.findChildViewById(rootView, id);
      if (checkAnswer == null) {
        break missingId;
      }

      id = R.id.radio;
      AppCompatRadioButton radio = ViewBindings.findChildViewById(rootView, id);
      if (radio == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a GBRelativeLayout.
      return new RadioItemBinding((GBRelativeLayout) rootView, checkAnswer, radio);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
