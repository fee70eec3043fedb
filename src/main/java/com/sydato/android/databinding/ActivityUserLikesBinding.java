/*
 * Holds typed references to the views of the activity_user_likes layout: a toolbar, a loading
 * overlay, a RecyclerView and a row header under a LinearLayout root. Both inflate overloads
 * create the view tree and pass it to bind. bind looks up each required child by id and builds the
 * object only when all four are found. Otherwise it throws, naming the first missing id. The
 * fields are final and set once, so an instance always points at the tree it was bound to.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.ComponentRowHeaderTextView;

public final class ActivityUserLikesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ComponentProgressIndeterminateOverlay userLikesLoadingOverlay;

  @NonNull
  public final RecyclerView userLikesRecyclerView;

  @NonNull
  public final ComponentRowHeaderTextView userLikesRowHeader;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityUserLikesBinding(@NonNull LinearLayout rootView, @NonNull Toolbar toolbar,
      @NonNull ComponentProgressIndeterminateOverlay userLikesLoadingOverlay,
      @NonNull RecyclerView userLikesRecyclerView,
      @NonNull ComponentRowHeaderTextView userLikesRowHeader) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.userLikesLoadingOverlay = userLikesLoadingOverlay;
    this.userLikesRecyclerView = userLikesRecyclerView;
    this.userLikesRowHeader = userLikesRowHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserLikesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserLikesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false for attach even when attachToParent is true, so the parent only supplies layout
    // params here. The explicit addView below does the attaching. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_user_likes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserLikesBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that after a break it names the view that was
    // missing. For example, if the toolbar is found but the overlay is not, id still holds
    // R.id.userLikesLoadingOverlay when the message is built.
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.userLikesLoadingOverlay;
      ComponentProgressIndeterminateOverlay userLikesLoadingOverlay = ViewBindings.findChildViewById(rootView, id);
      if (userLikesLoadingOverlay == null) {
        break missingId;
      }

      id = R.id.userLikesRecyclerView;
      RecyclerView userLikesRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (userLikesRecyclerView == null) {
        break missingId;
      }

      id = R.id.userLikesRowHeader;
      ComponentRowHeaderTextView userLikesRowHeader = ViewBindings.findChildViewById(rootView, id);
      if (userLikesRowHeader == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ActivityUserLikesBinding((LinearLayout) rootView, toolbar,
          userLikesLoadingOverlay, userLikesRecyclerView, userLikesRowHeader);
    }
    // Reached only through a break; getResourceName turns the numeric id into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
