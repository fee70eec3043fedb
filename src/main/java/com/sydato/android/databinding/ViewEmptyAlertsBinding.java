/*
 * Wraps the view_empty_alerts layout so callers get its FrameLayout root and its
 * SpaceAwareEmptyState child, id emptyConnectionsView, as typed fields. Callers either inflate the
 * layout, which hands the new root to bind, or call bind on a tree inflated elsewhere. bind looks
 * the child up once, and the private constructor stores both references.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ViewEmptyAlertsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyConnectionsView;

  private ViewEmptyAlertsBinding(@NonNull FrameLayout rootView,
      @NonNull SpaceAwareEmptyState emptyConnectionsView) {
    this.rootView = rootView;
    this.emptyConnectionsView = emptyConnectionsView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from the parent
    // without attaching. Attaching happens below and needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.view_empty_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyAlertsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.emptyConnectionsView;
      SpaceAwareEmptyState emptyConnectionsView = ViewBindings.findChildViewById(rootView, id);
      if (emptyConnectionsView == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails here with ClassCastException, and only after the
      // child was found.
      return new ViewEmptyAlertsBinding((FrameLayout) rootView, emptyConnectionsView);
    }
    // Reached only through break, with id still holding the lookup that failed, so the message
    // names that view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
