/*
 * Binds view_empty_messages, a layout whose root is a SpaceAwareEmptyState exposed both as the
 * root and as emptyMessagesView. Both inflate overloads end in bind, and bind needs no child
 * lookup, so it fails only with a NullPointerException for a null root or a ClassCastException for
 * a root of another type.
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

public final class ViewEmptyMessagesBinding implements ViewBinding {
  @NonNull
  private final SpaceAwareEmptyState rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyMessagesView;

  private ViewEmptyMessagesBinding(@NonNull SpaceAwareEmptyState rootView,
      @NonNull SpaceAwareEmptyState emptyMessagesView) {
    this.rootView = rootView;
    this.emptyMessagesView = emptyMessagesView;
  }

  @Override
  @NonNull
  public SpaceAwareEmptyState getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyMessagesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyMessagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_messages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyMessagesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root itself is the messages view; both fields end up pointing at the same object.
    SpaceAwareEmptyState emptyMessagesView = (SpaceAwareEmptyState) rootView;

    return new ViewEmptyMessagesBinding((SpaceAwareEmptyState) rootView, emptyMessagesView);
  }
}
