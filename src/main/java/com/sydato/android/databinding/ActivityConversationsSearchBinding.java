/*
 * Binds a layout with a RelativeLayout root that contains one included conversation-list layout.
 * Both inflate overloads produce the root and hand it to bind. bind finds the include's root view
 * by ID and passes it to ViewConversationListBinding.bind, storing the nested binding it returns.
 * Lookups inside the included layout are therefore left to that class, and this binding exposes
 * the root and the nested binding rather than the included view itself.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.chat.databinding.ViewConversationListBinding;

public final class ActivityConversationsSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewConversationListBinding conversationListScreenViewUserProfileSearch;

  private ActivityConversationsSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewConversationListBinding conversationListScreenViewUserProfileSearch) {
    this.rootView = rootView;
    this.conversationListScreenViewUserProfileSearch = conversationListScreenViewUserProfileSearch;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationsSearchBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationsSearchBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps parent only as the source of layout params; the
    // attach below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_conversations_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConversationsSearchBinding bind(@NonNull View rootView) {
    // Look up the required child; if it is missing, report its ID.
    int id;
    missingId: {
      id = R.id.conversationListScreenViewUserProfileSearch;
      View conversationListScreenViewUserProfileSearch = ViewBindings.findChildViewById(rootView, id);
      if (conversationListScreenViewUserProfileSearch == null) {
        break missingId;
      }
      // The found view is not stored directly; the field holds the nested binding, whose own bind
      // resolves the children of the included layout.
      ViewConversationListBinding binding_conversationListScreenViewUserProfileSearch = ViewConversationListBinding.bind(conversationListScreenViewUserProfileSearch);

      // The cast runs only after the lookup succeeds, so a layout whose root is not a
      // RelativeLayout throws ClassCastException rather than a missing-ID error.
      return new ActivityConversationsSearchBinding((RelativeLayout) rootView,
          binding_conversationListScreenViewUserProfileSearch);
    }
    // Reached only through the break, with id still set to the conversation list ID, so the
    // message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
