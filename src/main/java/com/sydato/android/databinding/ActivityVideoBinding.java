/*
 * Binds the activity_video layout: a RelativeLayout root holding a loading overlay, a toolbar and
 * a VideoPlayerView. inflate produces the tree and delegates to bind. bind resolves each child by
 * id in a fixed order and stops at the first one not found. The resulting object simply exposes
 * the found views as final public fields next to getRoot.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.video.VideoPlayerView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final VideoPlayerView videoPlayer;

  private ActivityVideoBinding(@NonNull RelativeLayout rootView,
      @NonNull ComponentProgressIndeterminateOverlay loadingView, @NonNull Toolbar toolbar,
      @NonNull VideoPlayerView videoPlayer) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.toolbar = toolbar;
    this.videoPlayer = videoPlayer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root layout params. The explicit
    // addView keeps the root, not the parent, as the view bind receives.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // Checks run loadingView, then toolbar, then videoPlayer. If loadingView is present but
    // toolbar is not, id is R.id.toolbar at the break, and the exception reports that name.
    missingId: {
      id = R.id.loadingView;
      ComponentProgressIndeterminateOverlay loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.videoPlayer;
      VideoPlayerView videoPlayer = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayer == null) {
        break missingId;
      }

      // Requires the root to be a RelativeLayout; another root type throws ClassCastException.
      return new ActivityVideoBinding((RelativeLayout) rootView, loadingView, toolbar, videoPlayer);
    }
    // Only reachable after a break, so id is always set here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
