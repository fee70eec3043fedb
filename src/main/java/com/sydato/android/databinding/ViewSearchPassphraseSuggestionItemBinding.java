/*
 * Wraps the view_search_passphrase_suggestion_item layout, whose root is itself a
 * PassphraseSuggestionView, and exposes that root with its concrete type. Both inflate overloads
 * end in bind, and callers may also call bind on a view they already hold.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.search.PassphraseSuggestionView;

public final class ViewSearchPassphraseSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final PassphraseSuggestionView rootView;

  private ViewSearchPassphraseSuggestionItemBinding(@NonNull PassphraseSuggestionView rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public PassphraseSuggestionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchPassphraseSuggestionItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchPassphraseSuggestionItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is never attached during inflation. Passing parent only supplies layout params,
    // and the addView below does the attaching, so attachToParent true with a null parent fails at
    // that call.
    View root = inflater.inflate(R.layout.view_search_passphrase_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchPassphraseSuggestionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException when the view passed in is not a
    // PassphraseSuggestionView.
    return new ViewSearchPassphraseSuggestionItemBinding((PassphraseSuggestionView) rootView);
  }
}
