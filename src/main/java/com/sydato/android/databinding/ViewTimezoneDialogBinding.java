/*
 * Binds the view_timezone_dialog layout, a LinearLayout root, to its action button and two text
 * views. Inflating goes through bind, which resolves the children in the order primaryAction,
 * timezoneText, timezoneTitle. It throws a NullPointerException naming the first absent one, so a
 * returned binding never has a null field.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewTimezoneDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view under R.id.primaryAction must be an AppCompatButton or a subclass of it, or the typed
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final AppCompatButton primaryAction;

  @NonNull
  public final TextView timezoneText;

  @NonNull
  public final TextView timezoneTitle;

  private ViewTimezoneDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton primaryAction, @NonNull TextView timezoneText,
      @NonNull TextView timezoneTitle) {
    this.rootView = rootView;
    this.primaryAction = primaryAction;
    this.timezoneText = timezoneText;
    this.timezoneTitle = timezoneTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTimezoneDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTimezoneDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent contributes layout params only. Attaching is a separate step below and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_timezone_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTimezoneDialogBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // If only timezoneTitle is missing, the first two lookups succeed and the block exits with id
    // set to R.id.timezoneTitle.
    missingId: {
      id = R.id.primaryAction;
      AppCompatButton primaryAction = ViewBindings.findChildViewById(rootView, id);
      if (primaryAction == null) {
        break missingId;
      }

      id = R.id.timezoneText;
      TextView timezoneText = ViewBindings.findChildViewById(rootView, id);
      if (timezoneText == null) {
        break missingId;
      }

      id = R.id.timezoneTitle;
      TextView timezoneTitle = ViewBindings.findChildViewById(rootView, id);
      if (timezoneTitle == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout, and all three children are non-null by
      // this point.
      return new ViewTimezoneDialogBinding((LinearLayout) rootView, primaryAction, timezoneText,
          timezoneTitle);
    }
    // This runs only after a break, and the resource name of id identifies the missing view in the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
