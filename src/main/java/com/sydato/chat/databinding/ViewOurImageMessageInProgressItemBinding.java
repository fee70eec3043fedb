/*
 * Wraps a layout whose root view is an OurImageMessageInProgressView and exposes only that root.
 * Each inflate path ends in bind, which rejects null and casts the root to that type.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.chat.R;
import com.sydato.chat.conversation.view.messages.OurImageMessageInProgressView;

public final class ViewOurImageMessageInProgressItemBinding implements ViewBinding {
  @NonNull
  private final OurImageMessageInProgressView rootView;

  private ViewOurImageMessageInProgressItemBinding(@NonNull OurImageMessageInProgressView rootView
      ) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OurImageMessageInProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOurImageMessageInProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no layout params resolved from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOurImageMessageInProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, because false defers attaching to the addView call
    // below. A true attachToParent therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.view_our_image_message_in_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOurImageMessageInProgressItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is not an OurImageMessageInProgressView.
    return new ViewOurImageMessageInProgressItemBinding((OurImageMessageInProgressView) rootView);
  }
}
