/*
 * Binds the fab_speed_dial_action layout: a LinearLayout root holding a FloatingActionButton and a
 * TextView, exposed as actionFab and actionText. Inflating takes layout params from the optional
 * parent and attaches only on request, then hands off to bind. bind finds both children by id and
 * throws if either is missing.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydato.ui.R;

public final class FabSpeedDialActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FloatingActionButton actionFab;

  @NonNull
  public final TextView actionText;

  private FabSpeedDialActionBinding(@NonNull LinearLayout rootView,
      @NonNull FloatingActionButton actionFab, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.actionFab = actionFab;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FabSpeedDialActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FabSpeedDialActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the parent only shapes the layout params. The addView
    // below needs parent to be non-null.
    View root = inflater.inflate(R.layout.fab_speed_dial_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FabSpeedDialActionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // actionFab is looked up before actionText, so a layout lacking both reports actionFab. The
    // root is cast only once both children exist.
    missingId: {
      id = R.id.actionFab;
      FloatingActionButton actionFab = ViewBindings.findChildViewById(rootView, id);
      if (actionFab == null) {
        break missingId;
      }

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new FabSpeedDialActionBinding((LinearLayout) rootView, actionFab, actionText);
    }
    // The id left in id is turned into its resource name so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
