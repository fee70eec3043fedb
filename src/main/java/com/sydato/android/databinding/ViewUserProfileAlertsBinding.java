/*
 * Binds the user profile alerts layout, exposing its loading overlay and its recycler list as
 * fields and its root as a UserProfileAlertsView. Both inflate overloads follow one path: inflate
 * without attaching, optionally add to parent, then bind. bind checks the overlay first and the
 * list second, so when both are missing the overlay's id is the one reported.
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
import com.sydato.android.feature.user.profile.ui.UserProfileAlertsView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ViewUserProfileAlertsBinding implements ViewBinding {
  /**
   * Typed as the custom view class, so getRoot hands it back without a cast at the call site.
   */
  @NonNull
  private final UserProfileAlertsView rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayUserProfileAlertsView;

  @NonNull
  public final GuidebookRecyclerView userProfileAlertsList;

  private ViewUserProfileAlertsBinding(@NonNull UserProfileAlertsView rootView,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayUserProfileAlertsView,
      @NonNull GuidebookRecyclerView userProfileAlertsList) {
    this.rootView = rootView;
    this.loadingOverlayUserProfileAlertsView = loadingOverlayUserProfileAlertsView;
    this.userProfileAlertsList = userProfileAlertsList;
  }

  @Override
  @NonNull
  public UserProfileAlertsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewUserProfileAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewUserProfileAlertsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the addView that follows is the only
    // attach and happens once.
    View root = inflater.inflate(R.layout.view_user_profile_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewUserProfileAlertsBinding bind(@NonNull View rootView) {
    int id;
    // Break target for failed lookups; execution resumes at the resource-name lookup and throw
    // after the block.
    missingId: {
      id = R.id.loadingOverlayUserProfileAlertsView;
      ComponentProgressIndeterminateOverlay loadingOverlayUserProfileAlertsView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayUserProfileAlertsView == null) {
        break missingId;
      }

      id = R.id.userProfileAlertsList;
      GuidebookRecyclerView userProfileAlertsList = ViewBindings.findChildViewById(rootView, id);
      if (userProfileAlertsList == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null views.
      return new ViewUserProfileAlertsBinding((UserProfileAlertsView) rootView,
          loadingOverlayUserProfileAlertsView, userProfileAlertsList);
    }
    // Converts the failing id into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
