/*
 * Binds the view_our_text_message_item layout, whose root is an OurTextMessageView, so the only
 * reference kept is that typed root. The inflate overloads inflate the view detached, optionally
 * add it to a parent, then hand it to bind to check and cast.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.chat.R;
import com.sydato.chat.conversation.view.messages.OurTextMessageView;

public final class ViewOurTextMessageItemBinding implements ViewBinding {
  @NonNull
  private final OurTextMessageView rootView;

  private ViewOurTextMessageItemBinding(@NonNull OurTextMessageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OurTextMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOurTextMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOurTextMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_our_text_message_item, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOurTextMessageItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's root is any other view type.
    return new ViewOurTextMessageItemBinding((OurTextMessageView) rootView);
  }
}
