/*
 * Binds the view_their_text_message layout, which is inflated straight into a required parent, and
 * exposes the avatar, the chat bubble text view and the container around it. inflate attaches the
 * views and binds against the parent itself, making it the root. bind checks the three ids in
 * order and throws for the first one missing.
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
import com.sydato.ui.component.CircularUserImageView;

public final class ViewTheirTextMessageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CircularUserImageView messageAvatar;

  @NonNull
  public final ChatBubbleTextView messageText;

  @NonNull
  public final FrameLayout messageTextContainer;

  private ViewTheirTextMessageBinding(@NonNull View rootView,
      @NonNull CircularUserImageView messageAvatar, @NonNull ChatBubbleTextView messageText,
      @NonNull FrameLayout messageTextContainer) {
    this.rootView = rootView;
    this.messageAvatar = messageAvatar;
    this.messageText = messageText;
    this.messageTextContainer = messageTextContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTheirTextMessageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload adds the views to parent and returns parent, so bind is pointed at
    // parent instead.
    inflater.inflate(R.layout.view_their_text_message, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewTheirTextMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Breaking out skips construction, and id then names the lookup that failed. For example, if
    // messageAvatar is found but messageText is missing, the error reports messageText and
    // messageTextContainer is never looked up.
    missingId: {
      id = R.id.messageAvatar;
      CircularUserImageView messageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (messageAvatar == null) {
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

      // The root is stored as a plain View because it is whatever parent the caller passed in.
      return new ViewTheirTextMessageBinding((View) rootView, messageAvatar, messageText,
          messageTextContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
