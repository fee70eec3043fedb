/*
 * Binds the send-message button layout, whose root is a SendMessageButtonView, to typed fields for
 * its text and two icons. inflate creates the tree, optionally attaches it to parent, then calls
 * bind. bind resolves message_button, row_chat_chevron and row_chat_icon in that order. The first
 * missing id ends binding with a NullPointerException carrying its resource name. The root is cast
 * only after all three children are found.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.attendees.publicprofile.SendMessageButtonView;

public final class ViewPublicProfileSendMessageButtonBinding implements ViewBinding {
  @NonNull
  private final SendMessageButtonView rootView;

  @NonNull
  public final TextView messageButton;

  @NonNull
  public final ImageView rowChatChevron;

  @NonNull
  public final ImageView rowChatIcon;

  /**
   * Same instance as rootView, since both come from one cast in bind.
   */
  @NonNull
  public final SendMessageButtonView sendMessageButtonView;

  private ViewPublicProfileSendMessageButtonBinding(@NonNull SendMessageButtonView rootView,
      @NonNull TextView messageButton, @NonNull ImageView rowChatChevron,
      @NonNull ImageView rowChatIcon,
      @NonNull SendMessageButtonView sendMessageButtonView) {
    this.rootView = rootView;
    this.messageButton = messageButton;
    this.rowChatChevron = rowChatChevron;
    this.rowChatIcon = rowChatIcon;
    this.sendMessageButtonView = sendMessageButtonView;
  }

  @Override
  @NonNull
  public SendMessageButtonView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileSendMessageButtonBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Convenience form that inflates detached with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileSendMessageButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to that
    // container. A true attachToParent then adds the view and requires parent to be non-null.
    View root = inflater.inflate(R.layout.view_public_profile_send_message_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileSendMessageButtonBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labelled block early carries the last assigned id to the error path. For
    // example, a missing row_chat_chevron reports that name, and row_chat_icon is never searched.
    missingId: {
      id = R.id.message_button;
      TextView messageButton = ViewBindings.findChildViewById(rootView, id);
      if (messageButton == null) {
        break missingId;
      }

      id = R.id.row_chat_chevron;
      ImageView rowChatChevron = ViewBindings.findChildViewById(rootView, id);
      if (rowChatChevron == null) {
        break missingId;
      }

      id = R.id.row_chat_icon;
      ImageView rowChatIcon = ViewBindings.findChildViewById(rootView, id);
      if (rowChatIcon == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is some other view type.
      SendMessageButtonView sendMessageButtonView = (SendMessageButtonView) rootView;

      return new ViewPublicProfileSendMessageButtonBinding((SendMessageButtonView) rootView, messageButton, rowChatChevron, rowChatIcon, sendMessageButtonView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
