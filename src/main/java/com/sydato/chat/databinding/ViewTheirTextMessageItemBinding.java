/*
 * Binds the view_their_text_message_item layout, whose root is a TheirTextMessageView, keeping
 * only that typed root. inflate builds the view detached, adds it to the parent only when
 * attachToParent is true, and passes it to bind, which null-checks and casts it.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.chat.R;
import com.sydato.chat.conversation.view.messages.TheirTextMessageView;

public final class ViewTheirTextMessageItemBinding implements ViewBinding {
  @NonNull
  private final TheirTextMessageView rootView;

  private ViewTheirTextMessageItemBinding(@NonNull TheirTextMessageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TheirTextMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTheirTextMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTheirTextMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_their_text_message_item, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTheirTextMessageItemBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name when a Java caller passes null despite the annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTheirTextMessageItemBinding((TheirTextMessageView) rootView);
  }
}
