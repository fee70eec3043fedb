/*
 * Wraps the activity_view_guests layout, whose root is itself an AllGuestView. Because no child
 * views are required, bind performs no id lookups and only casts the root. inflate creates the
 * tree and passes it through.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.AllGuestView;

public final class ActivityViewGuestsBinding implements ViewBinding {
  @NonNull
  private final AllGuestView rootView;

  @NonNull
  public final AllGuestView allGuestView;

  private ActivityViewGuestsBinding(@NonNull AllGuestView rootView,
      @NonNull AllGuestView allGuestView) {
    this.rootView = rootView;
    this.allGuestView = allGuestView;
  }

  @Override
  @NonNull
  public AllGuestView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViewGuestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViewGuestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_view_guests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViewGuestsBinding bind(@NonNull View rootView) {
    // Explicit check because nothing else would dereference rootView before the cast. Casting null
    // succeeds in Java, so without it a null would yield a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // allGuestView and rootView end up as the same object.
    AllGuestView allGuestView = (AllGuestView) rootView;

    return new ActivityViewGuestsBinding((AllGuestView) rootView, allGuestView);
  }
}
