/*
 * Binds the activity_space_settings layout, a FrameLayout root holding a progress overlay, a
 * remove button, a space icon and a name TextView, into one object with public final fields. The
 * inflate overloads inflate without attaching, attach on request and then delegate to bind. bind
 * is also the entry point for a view inflated elsewhere, and it throws if any of the four child
 * ids is missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.spaces.view.SpaceIconView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivitySpaceSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay progress;

  @NonNull
  public final ComponentButton removeSpaceButton;

  @NonNull
  public final SpaceIconView spaceIcon;

  @NonNull
  public final TextView spaceName;

  private ActivitySpaceSettingsBinding(@NonNull FrameLayout rootView,
      @NonNull ComponentProgressIndeterminateOverlay progress,
      @NonNull ComponentButton removeSpaceButton, @NonNull SpaceIconView spaceIcon,
      @NonNull TextView spaceName) {
    this.rootView = rootView;
    this.progress = progress;
    this.removeSpaceButton = removeSpaceButton;
    this.spaceIcon = spaceIcon;
    this.spaceName = spaceName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpaceSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpaceSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; with attachToParent true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.activity_space_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpaceSettingsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // The lookups run progress, removeSpaceButton, spaceIcon, spaceName in that order. The first
    // null jumps past the return with id set to that view, so only the first missing id is
    // reported even if several are absent.
    missingId: {
      id = R.id.progress;
      ComponentProgressIndeterminateOverlay progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.removeSpaceButton;
      ComponentButton removeSpaceButton = ViewBindings.findChildViewById(rootView, id);
      if (removeSpaceButton == null) {
        break missingId;
      }

      id = R.id.spaceIcon;
      SpaceIconView spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.spaceName;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded; the cast requires the root to be a
      // FrameLayout.
      return new ActivitySpaceSettingsBinding((FrameLayout) rootView, progress, removeSpaceButton,
          spaceIcon, spaceName);
    }
    // getResourceName turns the numeric id into its package:type/name form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
