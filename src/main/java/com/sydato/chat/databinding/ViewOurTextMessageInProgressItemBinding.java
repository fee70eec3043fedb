/*
 * Binds the view_our_text_message_in_progress_item layout, whose root is an
 * OurTextMessageInProgressView, so the binding holds only that typed root and no child views. Both
 * inflate overloads end in bind, which checks and casts the root. The one-argument form passes no
 * parent and leaves the view detached.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.chat.R;
import com.sydato.chat.conversation.view.messages.OurTextMessageInProgressView;

public final class ViewOurTextMessageInProgressItemBinding implements ViewBinding {
  @NonNull
  private final OurTextMessageInProgressView rootView;

  private ViewOurTextMessageInProgressItemBinding(@NonNull OurTextMessageInProgressView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public OurTextMessageInProgressView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOurTextMessageInProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOurTextMessageInProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here. A non-null parent only gives the root layout params
    // generated by that parent, and addView below does the attaching when asked.
    View root = inflater.inflate(R.layout.view_our_text_message_in_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOurTextMessageInProgressItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewOurTextMessageInProgressItemBinding((OurTextMessageInProgressView) rootView);
  }
}
