/*
 * Wraps a layout whose root view is an OurImageMessageView and exposes only that root. Both
 * inflate overloads finish in bind, which checks for null and casts the root.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.chat.R;
import com.sydato.chat.conversation.view.messages.OurImageMessageView;

public final class ViewOurImageMessageItemBinding implements ViewBinding {
  @NonNull
  private final OurImageMessageView rootView;

  private ViewOurImageMessageItemBinding(@NonNull OurImageMessageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OurImageMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOurImageMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOurImageMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false resolves the root's layout params without attaching it. The
    // addView call below does the attaching, so a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_our_image_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOurImageMessageItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is any other view type.
    return new ViewOurImageMessageItemBinding((OurImageMessageView) rootView);
  }
}
