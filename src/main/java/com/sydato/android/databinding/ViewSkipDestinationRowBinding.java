/*
 * Binds a destination row whose layout is inflated straight into a caller-given parent, so the
 * parent itself becomes the binding's root. inflate adds the layout's views to that parent and
 * passes the parent to bind. bind finds the four child views by id and throws, naming the first
 * one that is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewSkipDestinationRowBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TextView currentStop;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView stopName;

  private ViewSkipDestinationRowBinding(@NonNull View rootView, @NonNull ImageView chevron,
      @NonNull TextView currentStop, @NonNull ImageView imageView, @NonNull TextView stopName) {
    this.rootView = rootView;
    this.chevron = chevron;
    this.currentStop = currentStop;
    this.imageView = imageView;
    this.stopName = stopName;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSkipDestinationRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // There is no detached form here: a parent is required because it becomes the root, and a null
    // parent is rejected by name before inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this overload attaches the layout's views into it and returns the
    // parent, so bind then searches the parent for the row's ids.
    inflater.inflate(R.layout.view_skip_destination_row, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewSkipDestinationRowBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.chevron;
      ImageView chevron = ViewBindings.findChildViewById(rootView, id);
      if (chevron == null) {
        break missingId;
      }

      id = R.id.currentStop;
      TextView currentStop = ViewBindings.findChildViewById(rootView, id);
      if (currentStop == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.stopName;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      // rootView is kept as a plain View with no cast, so any parent type is accepted.
      return new ViewSkipDestinationRowBinding(rootView, chevron, currentStop, imageView, stopName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
