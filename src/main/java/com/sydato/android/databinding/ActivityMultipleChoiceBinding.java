/*
 * Ties the multiple-choice layout's views to typed fields. inflate builds the view tree and hands
 * its root to bind, which finds the cancel button, description, list and title by id and fails on
 * the first one that is absent. The overlay field is the root view itself, so overlay and
 * getRoot() return the same object.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.BoundedLinearLayout;

public final class ActivityMultipleChoiceBinding implements ViewBinding {
  @NonNull
  private final BoundedLinearLayout rootView;

  @NonNull
  public final ImageButton cancel;

  @NonNull
  public final TextView description;

  @NonNull
  public final ListView list;

  @NonNull
  public final BoundedLinearLayout overlay;

  @NonNull
  public final TextView title;

  private ActivityMultipleChoiceBinding(@NonNull BoundedLinearLayout rootView,
      @NonNull ImageButton cancel, @NonNull TextView description, @NonNull ListView list,
      @NonNull BoundedLinearLayout overlay, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.description = description;
    this.list = list;
    this.overlay = overlay;
    this.title = title;
  }

  @Override
  @NonNull
  public BoundedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the new root detached and without layout
    // params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMultipleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left to the addView below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_multiple_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMultipleChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when a break leaves this block, id still holds the
    // view that was not found and the exception names it. Lookups run in field order, so only the
    // first absent view is reported.
    missingId: {
      id = R.id.cancel;
      ImageButton cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // No lookup is done for the overlay, because it is the root itself. A root of any other type
      // fails this cast with a ClassCastException.
      BoundedLinearLayout overlay = (BoundedLinearLayout) rootView;

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityMultipleChoiceBinding((BoundedLinearLayout) rootView, cancel, description,
          list, overlay, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
