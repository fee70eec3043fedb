/*
 * Gives typed access to the home_feed_upcoming_guides layout, whose root view is an
 * UpcomingGuidesCard. Both inflate overloads end in bind. bind only rejects a null view and casts
 * it to the root type. No child views are looked up.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.UpcomingGuidesCard;

public final class HomeFeedUpcomingGuidesBinding implements ViewBinding {
  @NonNull
  private final UpcomingGuidesCard rootView;

  private HomeFeedUpcomingGuidesBinding(@NonNull UpcomingGuidesCard rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public UpcomingGuidesCard getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeFeedUpcomingGuidesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFeedUpcomingGuidesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when the caller asked to attach, and adds the view by
    // hand below. With a non-null parent, the inflater still builds layout params from it. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_feed_upcoming_guides, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFeedUpcomingGuidesBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an UpcomingGuidesCard throws ClassCastException here.
    return new HomeFeedUpcomingGuidesBinding((UpcomingGuidesCard) rootView);
  }
}
