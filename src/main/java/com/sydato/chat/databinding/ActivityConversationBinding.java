/*
 * Inflates or wraps the conversation screen's layout and keeps typed references to its seven child
 * views and its RelativeLayout root. Both inflate overloads build the view tree and hand it to
 * bind. bind looks the children up by id in a fixed order and builds the binding only when all
 * seven are found; the first id not found ends the lookup and is named in a NullPointerException.
 * The constructor is private and the fields are final, so each binding comes from bind and its
 * views never change afterwards.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;
import com.sydato.chat.conversation.view.ChatEditText;
import com.sydato.chat.conversation.view.ChatFooterView;
import com.sydato.chat.conversation.view.ConversationRecyclerView;
import com.sydato.chat.conversation.view.TypingIndicatorView;

/**
 * Binding for activity_conversation: the message list, the typing indicator, the composer and
 * the loading spinner of ConversationActivity.
 */
public final class ActivityConversationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView attachImage;

  @NonNull
  public final ChatFooterView composerBackground;

  @NonNull
  public final ChatEditText composerMessageText;

  @NonNull
  public final ConversationRecyclerView conversationRecyclerView;

  @NonNull
  public final ContentLoadingProgressBar loading;

  @NonNull
  public final ImageView send;

  @NonNull
  public final TypingIndicatorView typingIndicator;

  private ActivityConversationBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView attachImage,
      @NonNull ChatFooterView composerBackground,
      @NonNull ChatEditText composerMessageText,
      @NonNull ConversationRecyclerView conversationRecyclerView,
      @NonNull ContentLoadingProgressBar loading,
      @NonNull ImageView send,
      @NonNull TypingIndicatorView typingIndicator) {
    this.rootView = rootView;
    this.attachImage = attachImage;
    this.composerBackground = composerBackground;
    this.composerMessageText = composerMessageText;
    this.conversationRecyclerView = conversationRecyclerView;
    this.loading = loading;
    this.send = send;
    this.typingIndicator = typingIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to be resolved against, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConversationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and the view is added by hand below; parent is
    // still passed so the root gets layout params suited to it. When attachToParent is true,
    // parent must not be null, or addView throws.
    View root = inflater.inflate(R.layout.activity_conversation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether inflated here or passed in by a caller, the view tree gets the same id checks in
    // bind.
    return bind(root);
  }

  @NonNull
  public static ActivityConversationBinding bind(@NonNull View rootView) {
    // id holds the id being looked up, so that the code after the labelled block can name the
    // lookup that failed.
    int id;
    // Each break leaves this labelled block and skips the return, so control reaches the throw
    // below.
    missingId: {
      id = R.id.attachImage;
      ImageView attachImage = ViewBindings.findChildViewById(rootView, id);
      if (attachImage == null) {
        break missingId;
      }

      id = R.id.composerBackground;
      ChatFooterView composerBackground = ViewBindings.findChildViewById(rootView, id);
      if (composerBackground == null) {
        break missingId;
      }

      id = R.id.composerMessageText;
      ChatEditText composerMessageText = ViewBindings.findChildViewById(rootView, id);
      if (composerMessageText == null) {
        break missingId;
      }

      id = R.id.conversationRecyclerView;
      ConversationRecyclerView conversationRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (conversationRecyclerView == null) {
        break missingId;
      }

      id = R.id.loading;
      ContentLoadingProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.send;
      ImageView send = ViewBindings.findChildViewById(rootView, id);
      if (send == null) {
        break missingId;
      }

      id = R.id.typingIndicator;
      TypingIndicatorView typingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (typingIndicator == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a RelativeLayout; binding a view of another class
      // throws ClassCastException here.
      return new ActivityConversationBinding((RelativeLayout) rootView, attachImage, composerBackground, composerMessageText, conversationRecyclerView, loading, send, typingIndicator);
    }
    // getResourceName turns the int id into its package:type/entry form, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means a caller gets either a binding whose views are all
    // non-null or an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
