/*
 * Binds the dialogfragment_twitter layout, a RelativeLayout holding a title TextView and a
 * tweetText edit field, into typed fields. inflate builds the tree, attaches it only when asked,
 * then calls bind. bind looks up each required child by id and either returns a filled binding or
 * throws an exception naming the first absent id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class DialogfragmentTwitterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatEditText tweetText;

  private DialogfragmentTwitterBinding(@NonNull RelativeLayout rootView, @NonNull TextView title,
      @NonNull AppCompatEditText tweetText) {
    this.rootView = rootView;
    this.title = title;
    this.tweetText = tweetText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentTwitterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentTwitterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialogfragment_twitter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentTwitterBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so when a child is missing the break
    // leaves id naming that child for the message below. For example, if title exists but
    // tweetText does not, id holds R.id.tweetText when the block exits.
    missingId: {
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tweetText;
      AppCompatEditText tweetText = ViewBindings.findChildViewById(rootView, id);
      if (tweetText == null) {
        break missingId;
      }

      return new DialogfragmentTwitterBinding((RelativeLayout) rootView, title, tweetText);
    }
    // This is reached only through a break. The int id is turned into its resource name through
    // the view's Resources, so the exception names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
