/*
 * Wraps a layout whose root is a SuggestedConnectionCardView and exposes only that root. bind
 * looks up no children, so its only failures are a null view, which gives a NullPointerException,
 * or a root of another type, which gives a ClassCastException.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.attendees.R;
import com.sydato.attendees.suggestedconnections.SuggestedConnectionCardView;

public final class ViewSuggestedConnectionCardItemBinding implements ViewBinding {
  @NonNull
  private final SuggestedConnectionCardView rootView;

  private ViewSuggestedConnectionCardItemBinding(@NonNull SuggestedConnectionCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SuggestedConnectionCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuggestedConnectionCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuggestedConnectionCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params. The view is attached below when attachToParent is true,
    // and parent must then be non-null.
    View root = inflater.inflate(R.layout.view_suggested_connection_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuggestedConnectionCardItemBinding bind(@NonNull View rootView) {
    // The annotation does not stop null at run time, so this check throws with the message
    // "rootView" before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a SuggestedConnectionCardView throws ClassCastException here.
    return new ViewSuggestedConnectionCardItemBinding((SuggestedConnectionCardView) rootView);
  }
}
