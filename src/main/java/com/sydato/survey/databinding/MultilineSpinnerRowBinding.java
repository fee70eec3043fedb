package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.ui.component.Keyline;

/**
 * Binds one spinner row: a LinearLayout root with a Keyline and the spinnerItemLabel TextView.
 */
public final class MultilineSpinnerRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Keyline keyline;

  @NonNull
  public final TextView spinnerItemLabel;

  private MultilineSpinnerRowBinding(@NonNull LinearLayout rootView, @NonNull Keyline keyline,
      @NonNull TextView spinnerItemLabel) {
    this.rootView = rootView;
    this.keyline = keyline;
    this.spinnerItemLabel = spinnerItemLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MultilineSpinnerRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MultilineSpinnerRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so parent only supplies layout params; it is added to parent only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.multiline_spinner_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MultilineSpinnerRowBinding bind(@NonNull View rootView) {
    // keyline is looked up before spinnerItemLabel, so with both absent the error names keyline.
    int id;
    missingId: {
      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      id = R.id.spinnerItemLabel;
      TextView spinnerItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemLabel == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MultilineSpinnerRowBinding((LinearLayout) rootView, keyline, spinnerItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
