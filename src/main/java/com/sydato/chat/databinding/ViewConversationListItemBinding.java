/*
 * Wraps a layout whose root view is a ConversationListPageView and exposes it only through
 * getRoot. Both inflate overloads finish in bind, which rejects null and casts the root to that
 * type.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.chat.R;
import com.sydato.chat.conversationlist.ConversationListPageView;

public final class ViewConversationListItemBinding implements ViewBinding {
  @NonNull
  private final ConversationListPageView rootView;

  private ViewConversationListItemBinding(@NonNull ConversationListPageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConversationListPageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConversationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only to resolve the root's layout params, since false stops the inflater from
    // attaching. Attaching happens below, so a true flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_conversation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConversationListItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if rootView is any other view type.
    return new ViewConversationListItemBinding((ConversationListPageView) rootView);
  }
}
