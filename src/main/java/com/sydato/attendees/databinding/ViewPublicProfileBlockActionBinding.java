/*
 * Gives typed access to the view_public_profile_block_action layout, a LinearLayout root with a
 * LinearLayout child and a ComponentButton child found by ID. The root is exposed both by getRoot
 * and as blockConnectionContainer. bind looks up blockConnection and then blockConnectionAction,
 * and throws a NullPointerException naming the first one that is missing.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.ui.component.ComponentButton;

public final class ViewPublicProfileBlockActionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout blockConnection;

  @NonNull
  public final ComponentButton blockConnectionAction;

  /**
   * The same object as rootView, since bind assigns the cast root to this field.
   */
  @NonNull
  public final LinearLayout blockConnectionContainer;

  private ViewPublicProfileBlockActionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout blockConnection, @NonNull ComponentButton blockConnectionAction,
      @NonNull LinearLayout blockConnectionContainer) {
    this.rootView = rootView;
    this.blockConnection = blockConnection;
    this.blockConnectionAction = blockConnectionAction;
    this.blockConnectionContainer = blockConnectionContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileBlockActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileBlockActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as this layout's root, so bind can cast it; attaching is done
    // separately.
    View root = inflater.inflate(R.layout.view_public_profile_block_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileBlockActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup leaves this block with id still set to the child being sought; a successful
    // pass returns before the throw.
    missingId: {
      id = R.id.blockConnection;
      LinearLayout blockConnection = ViewBindings.findChildViewById(rootView, id);
      if (blockConnection == null) {
        break missingId;
      }

      id = R.id.blockConnectionAction;
      ComponentButton blockConnectionAction = ViewBindings.findChildViewById(rootView, id);
      if (blockConnectionAction == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a root that is not a LinearLayout
      // throws ClassCastException here.
      LinearLayout blockConnectionContainer = (LinearLayout) rootView;

      return new ViewPublicProfileBlockActionBinding((LinearLayout) rootView, blockConnection,
          blockConnectionAction, blockConnectionContainer);
    }
    // With both children missing, only blockConnection is named, since the lookups stop at the
    // first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
