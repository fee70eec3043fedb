/*
 * Wraps a layout whose root view is a ChannelItemView and exposes it only through getRoot, with no
 * child fields. Both inflate overloads end in bind, which checks for null and casts the root.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.chat.R;
import com.sydato.chat.conversationlist.ChannelItemView;

public final class ViewChannelItemItemBinding implements ViewBinding {
  @NonNull
  private final ChannelItemView rootView;

  private ViewChannelItemItemBinding(@NonNull ChannelItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ChannelItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChannelItemItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChannelItemItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the layout's root resolve its layout params against it, while false
    // defers attaching. A true attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_channel_item_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChannelItemItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not a ChannelItemView.
    return new ViewChannelItemItemBinding((ChannelItemView) rootView);
  }
}
