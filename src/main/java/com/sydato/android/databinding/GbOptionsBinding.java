/*
 * Holds typed references to the views of the gb_options layout: a BoundedLinearLayout root with a
 * title TextView, a description LinearLayout and a button LinearLayout, a save-to-file checkbox,
 * and save and cancel buttons. Callers get an instance from either inflate overload, which builds
 * the view tree and passes its root to bind, or by calling bind on a root that is already
 * inflated. bind resolves every child by ID before the private constructor runs, so each public
 * field is non-null once an instance exists. The object keeps no other state.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.BoundedLinearLayout;

public final class GbOptionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as BoundedLinearLayout rather
   * than plain View.
   */
  @NonNull
  private final BoundedLinearLayout rootView;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final AppCompatButton cancelOptions;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final AppCompatButton saveOptions;

  @NonNull
  public final AppCompatCheckBox saveToFile;

  @NonNull
  public final TextView title;

  private GbOptionsBinding(@NonNull BoundedLinearLayout rootView,
      @NonNull LinearLayout buttonLayout, @NonNull AppCompatButton cancelOptions,
      @NonNull LinearLayout descriptionLayout, @NonNull AppCompatButton saveOptions,
      @NonNull AppCompatCheckBox saveToFile, @NonNull TextView title) {
    this.rootView = rootView;
    this.buttonLayout = buttonLayout;
    this.cancelOptions = cancelOptions;
    this.descriptionLayout = descriptionLayout;
    this.saveOptions = saveOptions;
    this.saveToFile = saveToFile;
    this.title = title;
  }

  @Override
  @NonNull
  public BoundedLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GbOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root's layout parameters are not generated for any container;
    // use the three-argument overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GbOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached, so the parent only supplies layout parameters and the view is
    // added explicitly below; attachToParent true needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.gb_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GbOptionsBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancelOptions;
      AppCompatButton cancelOptions = ViewBindings.findChildViewById(rootView, id);
      if (cancelOptions == null) {
        break missingId;
      }

      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.saveOptions;
      AppCompatButton saveOptions = ViewBindings.findChildViewById(rootView, id);
      if (saveOptions == null) {
        break missingId;
      }

      id = R.id.saveToFile;
      AppCompatCheckBox saveToFile = ViewBindings.findChildViewById(rootView, id);
      if (saveToFile == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed, and throws ClassCastException if the
      // root is not a BoundedLinearLayout.
      return new GbOptionsBinding((BoundedLinearLayout) rootView, buttonLayout, cancelOptions,
          descriptionLayout, saveOptions, saveToFile, title);
    }
    // Reached only through a break, with id still holding the ID that failed; getResourceName
    // turns it into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
