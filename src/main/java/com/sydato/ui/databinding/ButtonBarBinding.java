/*
 * Gives typed access to the two ComponentButton children of the button_bar layout, whose root is a
 * LinearLayout. Callers either inflate the layout, optionally attaching it to a parent, or pass an
 * existing root to bind. Both paths end in bind, which looks up negative_button and then
 * positive_button and fails fast if either is absent.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.ui.R;
import com.sydato.ui.component.ComponentButton;

public final class ButtonBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentButton negativeButton;

  @NonNull
  public final ComponentButton positiveButton;

  private ButtonBarBinding(@NonNull LinearLayout rootView, @NonNull ComponentButton negativeButton,
      @NonNull ComponentButton positiveButton) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is added by hand when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.button_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonBarBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The lookups run in order, so when both buttons are missing the error names negative_button.
    // The root is cast to LinearLayout only after both are found.
    missingId: {
      id = R.id.negative_button;
      ComponentButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = R.id.positive_button;
      ComponentButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new ButtonBarBinding((LinearLayout) rootView, negativeButton, positiveButton);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
