/*
 * Binds the tour listen tutorial dialog layout, whose root is a plain LinearLayout, and exposes
 * its one AppCompatButton as primaryAction. Because the root is a framework type, getRoot returns
 * LinearLayout rather than a custom view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewTourListenTutorialDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton primaryAction;

  private ViewTourListenTutorialDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton primaryAction) {
    this.rootView = rootView;
    this.primaryAction = primaryAction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourListenTutorialDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTourListenTutorialDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view only when attachToParent is true, which then
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tour_listen_tutorial_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTourListenTutorialDialogBinding bind(@NonNull View rootView) {
    // Holds primaryAction's id so that, if the lookup fails, the code after the block can report
    // it by name.
    int id;
    missingId: {
      id = R.id.primaryAction;
      AppCompatButton primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; a different root type raises ClassCastException here.
      return new ViewTourListenTutorialDialogBinding((LinearLayout) rootView, primaryAction);
    }
    // Builds the message from the resource name of the missing id, which can only be
    // primaryAction.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
