package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.TodoListItemView;
import com.sydato.ui.component.Keyline;

public final class TodorowBinding implements ViewBinding {
  @NonNull
  private final TodoListItemView rootView;

  @NonNull
  public final LinearLayout LinearLayout01;

  @NonNull
  public final ImageView disclosureArrow;

  @NonNull
  public final Keyline divider;

  @NonNull
  public final ImageView radioButton;

  /**
   * Typed only as View, so any widget class at this ID is accepted.
   */
  @NonNull
  public final View radioButtonOverlay;

  @NonNull
  public final TextView todoReference;

  @NonNull
  public final TextView todoTitle;

  private TodorowBinding(@NonNull TodoListItemView rootView, @NonNull LinearLayout LinearLayout01,
      @NonNull ImageView disclosureArrow, @NonNull Keyline divider, @NonNull ImageView radioButton,
      @NonNull View radioButtonOverlay, @NonNull TextView todoReference,
      @NonNull TextView todoTitle) {
    this.rootView = rootView;
    this.LinearLayout01 = LinearLayout01;
    this.disclosureArrow = disclosureArrow;
    this.divider = divider;
    this.radioButton = radioButton;
    this.radioButtonOverlay = radioButtonOverlay;
    this.todoReference = todoReference;
    this.todoTitle = todoTitle;
  }

  @Override
  @NonNull
  public TodoListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static TodorowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TodorowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent is not passed to the inflater; the addView call below attaches instead, which
    // requires a non-null parent when it is true.
    View root = inflater.inflate(R.layout.todorow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TodorowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.LinearLayout01;
      LinearLayout LinearLayout01 = ViewBindings.findChildViewById(rootView, id);
      if (LinearLayout01 == null) {
        break missingId;
      }

      id = R.id.disclosureArrow;
      ImageView disclosureArrow = ViewBindings.findChildViewById(rootView, id);
      if (disclosureArrow == null) {
        break missingId;
      }

      id = R.id.divider;
      // Keyline comes from the shared UI component package; the assignment throws
      // ClassCastException if the view at this ID has an unrelated class.
      Keyline divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.radioButton;
      ImageView radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = R.id.radioButtonOverlay;
      // Declared as plain View, this lookup only checks that the ID exists, not its widget type.
      View radioButtonOverlay = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonOverlay == null) {
        break missingId;
      }

      id = R.id.todoReference;
      TextView todoReference = ViewBindings.findChildViewById(rootView, id);
      if (todoReference == null) {
        break missingId;
      }

      id = R.id.todoTitle;
      TextView todoTitle = ViewBindings.findChildViewById(rootView, id);
      if (todoTitle == null) {
        break missingId;
      }

      // The root cast happens last, so a wrong root type is reported only after all seven children
      // were found.
      return new TodorowBinding((TodoListItemView) rootView, LinearLayout01, disclosureArrow,
          divider, radioButton, radioButtonOverlay, todoReference, todoTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
