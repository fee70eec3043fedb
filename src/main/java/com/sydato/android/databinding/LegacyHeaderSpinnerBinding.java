/*
 * Binds the legacy header spinner layout, whose root is a ComponentHeaderSpinnerContainer holding
 * one required spinner. Inflating hands the root to bind, which finds the spinner by id and throws
 * a NullPointerException naming that id if it is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentHeaderSpinnerContainer;

public final class LegacyHeaderSpinnerBinding implements ViewBinding {
  @NonNull
  private final ComponentHeaderSpinnerContainer rootView;

  @NonNull
  public final AppCompatSpinner spinner;

  /**
   * Same object as the root view, kept as a public field alongside getRoot.
   */
  @NonNull
  public final ComponentHeaderSpinnerContainer spinnerContainer;

  private LegacyHeaderSpinnerBinding(@NonNull ComponentHeaderSpinnerContainer rootView,
      @NonNull AppCompatSpinner spinner,
      @NonNull ComponentHeaderSpinnerContainer spinnerContainer) {
    this.rootView = rootView;
    this.spinner = spinner;
    this.spinnerContainer = spinnerContainer;
  }

  @Override
  @NonNull
  public ComponentHeaderSpinnerContainer getRoot() {
    return rootView;
  }

  @NonNull
  public static LegacyHeaderSpinnerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LegacyHeaderSpinnerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root. Attachment
    // happens separately, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.legacy_header_spinner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LegacyHeaderSpinnerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // With a single lookup, reaching the break always means the spinner is missing, so id names
    // it.
    missingId: {
      id = R.id.spinner;
      AppCompatSpinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a root of another type fails with
      // ClassCastException instead of the missing-id error.
      ComponentHeaderSpinnerContainer spinnerContainer = (ComponentHeaderSpinnerContainer) rootView;

      return new LegacyHeaderSpinnerBinding((ComponentHeaderSpinnerContainer) rootView, spinner,
          spinnerContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
