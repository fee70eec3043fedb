/*
 * Gives typed access to the text view of a message we sent and the frame around it. bind looks up
 * both ids in order and returns a binding only if both are found; otherwise it throws naming the
 * missing id. inflate adds the layout's views into the given parent and binds that parent, so the
 * parent becomes the root.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;
import com.sydato.chat.conversation.view.messages.ChatBubbleTextView;

public final class ViewOurTextMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ChatBubbleTextView messageText;

  @NonNull
  public final FrameLayout messageTextContainer;

  private ViewOurTextMessageBinding(@NonNull View rootView, @NonNull ChatBubbleTextView messageText,
      @NonNull FrameLayout messageTextContainer) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.messageTextContainer = messageTextContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must contain messageText and messageTextContainer with views of the declared types.
   * messageText is looked up first.
   */
  @NonNull
  public static ViewOurTextMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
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

      return new ViewOurTextMessageBinding(rootView, messageText, messageTextContainer);
    }
    // Example: if messageText is found but messageTextContainer is not, id holds
    // R.id.messageTextContainer, and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewOurTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent by name before it is used as the attach target and the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This overload attaches the inflated views to parent, so bind searches parent and the
    // binding's root is parent.
    inflater.inflate(R.layout.view_our_text_message, parent);
    return bind(parent);
  }
}
