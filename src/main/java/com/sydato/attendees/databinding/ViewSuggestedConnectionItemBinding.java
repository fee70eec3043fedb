/*
 * Binds a second layout whose root is also a SuggestedConnectionCardView, exposing only the root.
 * inflate creates and optionally attaches the view, then bind null-checks and casts it. No child
 * ids are resolved, so there is no missing-view error path.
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

public final class ViewSuggestedConnectionItemBinding implements ViewBinding {
  @NonNull
  private final SuggestedConnectionCardView rootView;

  private ViewSuggestedConnectionItemBinding(@NonNull SuggestedConnectionCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public SuggestedConnectionCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSuggestedConnectionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns the inflated root detached, since no parent is given.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSuggestedConnectionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives container-appropriate layout params. An
    // attach request then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.view_suggested_connection_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSuggestedConnectionItemBinding bind(@NonNull View rootView) {
    // Fails with the message "rootView" on null, since @NonNull is only an annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException for any root that is not a SuggestedConnectionCardView.
    return new ViewSuggestedConnectionItemBinding((SuggestedConnectionCardView) rootView);
  }
}
