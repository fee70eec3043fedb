/*
 * Holds the views of the upcoming-session feed card under a CardView root: a session list, a time,
 * a title, a loading indicator and a button label. Callers inflate it standalone or under a
 * parent, or bind an existing view. Both inflate paths end in bind, which needs all five ids
 * present and throws a NullPointerException naming the first absent one.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feed.ui.FeedSessionRecyclerView;
import com.sydato.ui.component.DateTimeTextView;

public final class FeedCardUpcomingSessionBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final FeedSessionRecyclerView sessionRecyclerView;

  @NonNull
  public final DateTimeTextView sessionTime;

  @NonNull
  public final TextView sessionTitle;

  @NonNull
  public final ProgressBar sessionViewLoading;

  @NonNull
  public final TextView viewButtonText;

  private FeedCardUpcomingSessionBinding(@NonNull CardView rootView,
      @NonNull FeedSessionRecyclerView sessionRecyclerView, @NonNull DateTimeTextView sessionTime,
      @NonNull TextView sessionTitle, @NonNull ProgressBar sessionViewLoading,
      @NonNull TextView viewButtonText) {
    this.rootView = rootView;
    this.sessionRecyclerView = sessionRecyclerView;
    this.sessionTime = sessionTime;
    this.sessionTitle = sessionTitle;
    this.sessionViewLoading = sessionViewLoading;
    this.viewButtonText = viewButtonText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedCardUpcomingSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: placing getRoot() in a container is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedCardUpcomingSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout params. attachToRoot is
    // false, so the return is the card root, which bind expects to be a CardView.
    View root = inflater.inflate(R.layout.feed_card_upcoming_session, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedCardUpcomingSessionBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block acts as a single exit for all lookup failures, and each null result breaks
    // out with id still set to the failing resource. For example, if sessionTitle is absent, id
    // equals R.id.sessionTitle, and the checks for sessionViewLoading and viewButtonText never
    // run.
    missingId: {
      id = R.id.sessionRecyclerView;
      FeedSessionRecyclerView sessionRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (sessionRecyclerView == null) {
        break missingId;
      }

      id = R.id.sessionTime;
      DateTimeTextView sessionTime = ViewBindings.findChildViewById(rootView, id);
      if (sessionTime == null) {
        break missingId;
      }

      id = R.id.sessionTitle;
      TextView sessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sessionTitle == null) {
        break missingId;
      }

      id = R.id.sessionViewLoading;
      ProgressBar sessionViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (sessionViewLoading == null) {
        break missingId;
      }

      id = R.id.viewButtonText;
      TextView viewButtonText = ViewBindings.findChildViewById(rootView, id);
      if (viewButtonText == null) {
        break missingId;
      }

      // The cast requires the root to be a CardView. A view of another type passed to bind raises
      // ClassCastException here, and only after all five lookups have succeeded.
      return new FeedCardUpcomingSessionBinding((CardView) rootView, sessionRecyclerView,
          sessionTime, sessionTitle, sessionViewLoading, viewButtonText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
