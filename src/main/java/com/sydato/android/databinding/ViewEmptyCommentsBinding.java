/*
 * Wraps the view_empty_comments layout, whose root is itself a SpaceAwareEmptyState, so rootView
 * and emptyConnectionsView are set to the same object. inflate builds the view tree and passes its
 * root to bind; bind does no child lookup and only casts the root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ViewEmptyCommentsBinding implements ViewBinding {
  @NonNull
  private final SpaceAwareEmptyState rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyConnectionsView;

  private ViewEmptyCommentsBinding(@NonNull SpaceAwareEmptyState rootView,
      @NonNull SpaceAwareEmptyState emptyConnectionsView) {
    this.rootView = rootView;
    this.emptyConnectionsView = emptyConnectionsView;
  }

  @Override
  @NonNull
  public SpaceAwareEmptyState getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyCommentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyCommentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the root is added by hand below; attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.view_empty_comments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyCommentsBinding bind(@NonNull View rootView) {
    // With no child lookup this is the only check, and a root that is not a SpaceAwareEmptyState
    // instead throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    SpaceAwareEmptyState emptyConnectionsView = (SpaceAwareEmptyState) rootView;

    return new ViewEmptyCommentsBinding((SpaceAwareEmptyState) rootView, emptyConnectionsView);
  }
}
