/*
 * Gives typed access to the spinner_hint layout: a RelativeLayout root holding an icon image and a
 * label text. Both inflate overloads delegate to bind, which finds the two children by ID and
 * throws a NullPointerException naming the first one absent. bind can be used directly on a tree
 * that was already inflated.
 */
package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;

public final class SpinnerHintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView spinnerItemLabel;

  private SpinnerHintBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView spinnerItemLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.spinnerItemLabel = spinnerItemLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only. Attaching happens on the next line and needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.spinner_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerHintBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // icon is looked up before spinnerItemLabel. If icon is found but the label is missing, id
    // holds R.id.spinnerItemLabel at the break, so the message names the label.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.spinnerItemLabel;
      TextView spinnerItemLabel = ViewBindings.findChildViewById(rootView, id);
      if (spinnerItemLabel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a RelativeLayout.
      return new SpinnerHintBinding((RelativeLayout) rootView, icon, spinnerItemLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
