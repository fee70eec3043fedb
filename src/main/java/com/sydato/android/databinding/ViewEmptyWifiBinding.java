/*
 * Binds view_empty_wifi, whose root is the SpaceAwareEmptyState itself, returned by getRoot and
 * also held as emptyWifiView. inflate reads the layout, optionally adds the root to parent, and
 * passes it to bind, which only checks for null and casts.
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

public final class ViewEmptyWifiBinding implements ViewBinding {
  @NonNull
  private final SpaceAwareEmptyState rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyWifiView;

  private ViewEmptyWifiBinding(@NonNull SpaceAwareEmptyState rootView,
      @NonNull SpaceAwareEmptyState emptyWifiView) {
    this.rootView = rootView;
    this.emptyWifiView = emptyWifiView;
  }

  @Override
  @NonNull
  public SpaceAwareEmptyState getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyWifiBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflate(inflater, null, false): the result stays detached, and the caller adds
    // getRoot() to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyWifiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_wifi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyWifiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed because the root is the wifi view; both fields refer to it.
    SpaceAwareEmptyState emptyWifiView = (SpaceAwareEmptyState) rootView;

    return new ViewEmptyWifiBinding((SpaceAwareEmptyState) rootView, emptyWifiView);
  }
}
