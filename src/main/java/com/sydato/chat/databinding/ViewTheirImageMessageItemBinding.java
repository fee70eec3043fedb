/*
 * Binds the view_their_image_message_item layout, whose root is a TheirImageMessageView, so the
 * binding holds just that root and no child fields. The one-argument inflate passes no parent and
 * never attaches. The three-argument form inflates the view detached, optionally adds it to the
 * parent, and then binds.
 */
package com.sydato.chat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.chat.R;
import com.sydato.chat.conversation.view.messages.TheirImageMessageView;

public final class ViewTheirImageMessageItemBinding implements ViewBinding {
  @NonNull
  private final TheirImageMessageView rootView;

  private ViewTheirImageMessageItemBinding(@NonNull TheirImageMessageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TheirImageMessageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTheirImageMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTheirImageMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params generated by parent
    // without adding it; attaching is left to the check below.
    View root = inflater.inflate(R.layout.view_their_image_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTheirImageMessageItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewTheirImageMessageItemBinding((TheirImageMessageView) rootView);
  }
}
