/*
 * Gives typed access to the five child views of the channel-item layout. bind looks each one up by
 * id in a fixed order. It returns a binding holding all five, or throws an exception naming the
 * first id it could not find. inflate adds the layout's views directly into the given parent and
 * then binds that parent, so the parent becomes the root.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.chat.R;
import com.sydato.chat.conversationlist.SkeletonView;
import com.sydato.ui.component.CircularUserImageView;
import com.sydato.ui.component.DateTimeTextView;

public final class ViewChannelItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView channelFriendlyName;

  @NonNull
  public final DateTimeTextView channelLastSent;

  @NonNull
  public final CircularUserImageView chatUserImageView;

  @NonNull
  public final TextView lastMessageText;

  @NonNull
  public final SkeletonView loadingSkeleton;

  private ViewChannelItemBinding(@NonNull View rootView, @NonNull TextView channelFriendlyName,
      @NonNull DateTimeTextView channelLastSent, @NonNull CircularUserImageView chatUserImageView,
      @NonNull TextView lastMessageText, @NonNull SkeletonView loadingSkeleton) {
    this.rootView = rootView;
    this.channelFriendlyName = channelFriendlyName;
    this.channelLastSent = channelLastSent;
    this.chatUserImageView = chatUserImageView;
    this.lastMessageText = lastMessageText;
    this.loadingSkeleton = loadingSkeleton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * rootView must contain all five ids, each with a view of the declared type. The lookups stop at
   * the first id that is absent, so later ids are never searched.
   */
  @NonNull
  public static ViewChannelItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.channelFriendlyName;
      TextView channelFriendlyName = ViewBindings.findChildViewById(rootView, id);
      if (channelFriendlyName == null) {
        break missingId;
      }

      id = R.id.channelLastSent;
      DateTimeTextView channelLastSent = ViewBindings.findChildViewById(rootView, id);
      if (channelLastSent == null) {
        break missingId;
      }

      id = R.id.chatUserImageView;
      CircularUserImageView chatUserImageView = ViewBindings.findChildViewById(rootView, id);
      if (chatUserImageView == null) {
        break missingId;
      }

      id = R.id.lastMessageText;
      TextView lastMessageText = ViewBindings.findChildViewById(rootView, id);
      if (lastMessageText == null) {
        break missingId;
      }

      id = R.id.loadingSkeleton;
      SkeletonView loadingSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (loadingSkeleton == null) {
        break missingId;
      }

      return new ViewChannelItemBinding(rootView, channelFriendlyName, channelLastSent,
          chatUserImageView, lastMessageText, loadingSkeleton);
    }
    // Example: if channelFriendlyName is found but channelLastSent is not, id still holds
    // R.id.channelLastSent, so the message ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewChannelItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with the parameter name before parent is used both as the attach target and as the
    // binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this LayoutInflater overload attaches the inflated views to parent.
    // That is why bind is given parent and getRoot later returns parent itself.
    inflater.inflate(R.layout.view_channel_item, parent);
    return bind(parent);
  }
}
