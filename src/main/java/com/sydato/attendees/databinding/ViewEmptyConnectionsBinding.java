/*
 * Gives typed access to the view_empty_connections layout, whose root is an EmptyConnectionsView
 * holding one required SpaceAwareEmptyState child. The inflate overloads build the tree and pass
 * its root to bind, which finds the child by ID or throws a NullPointerException naming that ID,
 * so a built binding holds no null field.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.attendees.publicprofile.EmptyConnectionsView;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ViewEmptyConnectionsBinding implements ViewBinding {
  @NonNull
  private final EmptyConnectionsView rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyConnectionsView;

  private ViewEmptyConnectionsBinding(@NonNull EmptyConnectionsView rootView,
      @NonNull SpaceAwareEmptyState emptyConnectionsView) {
    this.rootView = rootView;
    this.emptyConnectionsView = emptyConnectionsView;
  }

  @Override
  @NonNull
  public EmptyConnectionsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind needs
    // for its cast.
    View root = inflater.inflate(R.layout.view_empty_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyConnectionsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup leaves this block with id still holding the ID that was searched, so the
    // error below can name it.
    missingId: {
      id = R.id.emptyConnectionsView;
      SpaceAwareEmptyState emptyConnectionsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyConnectionsView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not an EmptyConnectionsView throws
      // ClassCastException here.
      return new ViewEmptyConnectionsBinding((EmptyConnectionsView) rootView, emptyConnectionsView
          );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
