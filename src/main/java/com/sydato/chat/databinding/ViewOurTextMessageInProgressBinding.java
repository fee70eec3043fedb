/*
 * Gives typed access to the three child views of the layout for a text message we are still
 * sending: an error container, the text view and its frame. bind looks each id up in a fixed
 * order. It builds the binding only when all three exist, and otherwise throws naming the first
 * one that is missing. inflate adds the layout's views into the given parent and binds that parent
 * as the root.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;
import com.sydato.chat.conversation.view.messages.ChatBubbleTextView;

public final class ViewOurTextMessageInProgressBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout messageSendErrorContainer;

  @NonNull
  public final ChatBubbleTextView messageText;

  @NonNull
  public final FrameLayout messageTextContainer;

  private ViewOurTextMessageInProgressBinding(@NonNull View rootView,
      @NonNull LinearLayout messageSendErrorContainer, @NonNull ChatBubbleTextView messageText,
      @NonNull FrameLayout messageTextContainer) {
    this.rootView = rootView;
    this.messageSendErrorContainer = messageSendErrorContainer;
    this.messageText = messageText;
    this.messageTextContainer = messageTextContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must hold all three ids with views of the declared types. The lookups run in a fixed
   * order and stop at the first id that is absent.
   */
  @NonNull
  public static ViewOurTextMessageInProgressBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.messageSendErrorContainer;
      LinearLayout messageSendErrorContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageSendErrorContainer == null) {
        break missingId;
      }

      id = R.id.messageText;
      ChatBubbleTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.messageTextContainer;
      FrameLayout messageTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (messageTextContainer == null) {
        break missingId;
      }

      return new ViewOurTextMessageInProgressBinding(rootView, messageSendErrorContainer,
          messageText, messageTextContainer);
    }
    // Example: if messageSendErrorContainer is found but messageText is not, id holds
    // R.id.messageText. The exception names it, and messageTextContainer is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOurTextMessageInProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails by name before parent serves as both the attach target and the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this overload attaches the inflated views to parent, which is why bind
    // is given parent rather than a view from the layout.
    inflater.inflate(R.layout.view_our_text_message_in_progress, parent);
    return bind(parent);
  }
}
