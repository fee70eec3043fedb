/*
 * Binds the profile connections layout: a list of connections, an alphabet scroller and a loading
 * overlay, with the root typed as UserProfileConnectionsView. Inflation and binding are separate
 * steps; inflate always ends in bind, and bind can also be called on a tree inflated elsewhere.
 * bind looks up fastScroller, then the overlay, then the list. The first null result stops the
 * search and raises an exception naming that id. The returned binding holds fixed references and
 * does no further lookups.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feature.user.profile.ui.AnimatedAlphabetScroller;
import com.sydato.android.feature.user.profile.ui.UserProfileConnectionsView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ViewUserProfileConnectionsBinding implements ViewBinding {
  @NonNull
  private final UserProfileConnectionsView rootView;

  /**
   * Required: bind throws if the layout has no view with this id.
   */
  @NonNull
  public final AnimatedAlphabetScroller fastScroller;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayUserProfileConnectionsView;

  @NonNull
  public final GuidebookRecyclerView userProfileConnectionsList;

  private ViewUserProfileConnectionsBinding(@NonNull UserProfileConnectionsView rootView,
      @NonNull AnimatedAlphabetScroller fastScroller,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayUserProfileConnectionsView,
      @NonNull GuidebookRecyclerView userProfileConnectionsList) {
    this.rootView = rootView;
    this.fastScroller = fastScroller;
    this.loadingOverlayUserProfileConnectionsView = loadingOverlayUserProfileConnectionsView;
    this.userProfileConnectionsList = userProfileConnectionsList;
  }

  @Override
  @NonNull
  public UserProfileConnectionsView getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so it is neither attached nor given layout params from a
   * container.
   */
  @NonNull
  public static ViewUserProfileConnectionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only when attachToParent is false, because true calls addView on it.
   */
  @NonNull
  public static ViewUserProfileConnectionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_user_profile_connections, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileConnectionsBinding bind(@NonNull View rootView) {
    // Tracks the id being searched for; its last value is what the error message reports.
    int id;
    missingId: {
      id = R.id.fastScroller;
      AnimatedAlphabetScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.loadingOverlayUserProfileConnectionsView;
      ComponentProgressIndeterminateOverlay loadingOverlayUserProfileConnectionsView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayUserProfileConnectionsView == null) {
        break missingId;
      }

      id = R.id.userProfileConnectionsList;
      GuidebookRecyclerView userProfileConnectionsList = ViewBindings.findChildViewById(rootView, id);
      if (userProfileConnectionsList == null) {
        break missingId;
      }

      // The cast succeeds only when the inflated root is a UserProfileConnectionsView.
      return new ViewUserProfileConnectionsBinding((UserProfileConnectionsView) rootView,
          fastScroller, loadingOverlayUserProfileConnectionsView, userProfileConnectionsList);
    }
    // getResourceName returns the full name, so the message identifies the missing view by its id
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
