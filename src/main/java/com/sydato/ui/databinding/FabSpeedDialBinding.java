/*
 * Binds the fab_speed_dial layout into an existing parent instead of owning a fresh root. inflate
 * adds the layout's views straight to parent and then binds parent itself, so getRoot returns that
 * parent. bind finds the fab button and the fabContainer RelativeLayout by id, failing on the
 * first one that is absent.
 */
package com.sydato.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydato.ui.R;

public final class FabSpeedDialBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whichever container the views were placed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RelativeLayout fabContainer;

  private FabSpeedDialBinding(@NonNull View rootView, @NonNull FloatingActionButton fab,
      @NonNull RelativeLayout fabContainer) {
    this.rootView = rootView;
    this.fab = fab;
    this.fabContainer = fabContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static FabSpeedDialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. That is why there is no attach flag
    // and why parent must be non-null.
    inflater.inflate(R.layout.fab_speed_dial, parent);
    return bind(parent);
  }

  @NonNull
  public static FabSpeedDialBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fabContainer;
      RelativeLayout fabContainer = ViewBindings.findChildViewById(rootView, id);
      if (fabContainer == null) {
        break missingId;
      }

      return new FabSpeedDialBinding(rootView, fab, fabContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
