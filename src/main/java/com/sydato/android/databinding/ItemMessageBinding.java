/*
 * Binds the item_message layout, a FrameLayout root, to five typed child fields. The inflate
 * overloads create the layout and pass its root to bind. bind finds each child by id in a fixed
 * order and throws naming the first absent id; otherwise it returns a binding whose getRoot gives
 * back the same FrameLayout.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.BulletView;
import com.sydato.ui.component.DateTimeTextView;

public final class ItemMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final BulletView read;

  @NonNull
  public final TextView text;

  @NonNull
  public final DateTimeTextView timestamp;

  @NonNull
  public final TextView title;

  private ItemMessageBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout content,
      @NonNull BulletView read, @NonNull TextView text, @NonNull DateTimeTextView timestamp,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.content = content;
    this.read = read;
    this.text = text;
    this.timestamp = timestamp;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the item's own root for bind; parent only supplies
    // layout params here, and is added to afterwards when attachToParent is true, which then
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.item_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run content, read, text, timestamp, title; if content and title are both absent,
    // only content is reported because the block is left at the first null.
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.read;
      BulletView read = ViewBindings.findChildViewById(rootView, id);
      if (read == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.timestamp;
      DateTimeTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when it is not a FrameLayout, even after all
      // five children were found.
      return new ItemMessageBinding((FrameLayout) rootView, content, read, text, timestamp, title);
    }
    // getResourceName turns the numeric id into its qualified resource name, so the message shows
    // that name rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
