/*
 * Binds the video player item layout, a ConstraintLayout holding one VideoPlayerView, giving typed
 * access to both. Each inflate ends in bind, which checks for the player view and throws, naming
 * its id, if it is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.video.VideoPlayerView;

public final class ViewVideoPlayerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id under the ConstraintLayout root; bind fails if the layout lacks it.
   */
  @NonNull
  public final VideoPlayerView videoPlayerView;

  private ViewVideoPlayerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewVideoPlayerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent only for layout params. The root is attached afterwards by addView
   * when attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ViewVideoPlayerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_video_player_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewVideoPlayerItemBinding bind(@NonNull View rootView) {
    int id;
    // Exits early to the throw below if the single lookup fails.
    missingId: {
      id = R.id.videoPlayerView;
      VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout.
      return new ViewVideoPlayerItemBinding((ConstraintLayout) rootView, videoPlayerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
