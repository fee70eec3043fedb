/*
 * Binds one conversation list row: a RelativeLayout root holding an avatar image, a content
 * container, message and title texts, and a date-time text. Rows are inflated detached, optionally
 * attached to a parent, then passed to bind. bind resolves the five children in a fixed order,
 * casts the root to RelativeLayout and builds the holder. A missing child ends binding with a
 * NullPointerException that carries that child's resource name.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.component.DateTimeTextView;

public final class ViewMessagingConversationListItemBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout, so getRoot gives callers layout-specific access without a cast of
   * their own.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularUserImageView conversationAvatar;

  @NonNull
  public final LinearLayout conversationContentContainer;

  @NonNull
  public final TextView conversationMessage;

  @NonNull
  public final DateTimeTextView conversationTime;

  @NonNull
  public final TextView conversationTitle;

  private ViewMessagingConversationListItemBinding(@NonNull final RelativeLayout rootView,
      @NonNull final CircularUserImageView conversationAvatar,
      @NonNull final LinearLayout conversationContentContainer,
      @NonNull final TextView conversationMessage, @NonNull final DateTimeTextView conversationTime,
      @NonNull final TextView conversationTitle) {
    this.rootView = rootView;
    this.conversationAvatar = conversationAvatar;
    this.conversationContentContainer = conversationContentContainer;
    this.conversationMessage = conversationMessage;
    this.conversationTime = conversationTime;
    this.conversationTitle = conversationTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMessagingConversationListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the row gets no layout parameters from a parent; the three-argument form
    // supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMessagingConversationListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets parent supply layout parameters, while actual
    // attachment below follows the caller's flag, and that path requires a non-null parent.
    View root = inflater.inflate(R.layout.view_messaging_conversation_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMessagingConversationListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Lookups run avatar, container, message, time, title. id holds whichever one is in progress,
    // so a row lacking both time and title reports conversationTime.
    missingId: {
      id = R.id.conversationAvatar;
      CircularUserImageView conversationAvatar = ViewBindings.findChildViewById(rootView, id);
      if (conversationAvatar == null) {
        break missingId;
      }

      id = R.id.conversationContentContainer;
      LinearLayout conversationContentContainer = ViewBindings.findChildViewById(rootView, id);
      if (conversationContentContainer == null) {
        break missingId;
      }

      id = R.id.conversationMessage;
      TextView conversationMessage = ViewBindings.findChildViewById(rootView, id);
      if (conversationMessage == null) {
        break missingId;
      }

      id = R.id.conversationTime;
      // Must be a DateTimeTextView in the layout; a plain TextView with this ID fails the cast
      // made on assignment.
      DateTimeTextView conversationTime = ViewBindings.findChildViewById(rootView, id);
      if (conversationTime == null) {
        break missingId;
      }

      id = R.id.conversationTitle;
      TextView conversationTitle = ViewBindings.findChildViewById(rootView, id);
      if (conversationTitle == null) {
        break missingId;
      }

      // Casting the root happens last, after every child is found.
      return new ViewMessagingConversationListItemBinding((RelativeLayout) rootView,
          conversationAvatar, conversationContentContainer, conversationMessage, conversationTime,
          conversationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
