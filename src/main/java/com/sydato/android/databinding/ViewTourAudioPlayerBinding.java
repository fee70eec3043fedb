/*
 * Binds the view_tour_audio_player layout, whose root is a TourAudioPlayerView, to a progress bar
 * and three control rows (forward, play, rewind), each with its own icon view. Both inflate
 * overloads end in bind, which looks up seven children by id in a fixed order. It throws a
 * NullPointerException naming the first one missing. The private constructor is reached only after
 * every lookup has succeeded, so all fields of a built binding are set.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.TourAudioPlayerView;

public final class ViewTourAudioPlayerBinding implements ViewBinding {
  @NonNull
  private final TourAudioPlayerView rootView;

  @NonNull
  public final LinearLayout forward;

  @NonNull
  public final ImageView forwardIcon;

  @NonNull
  public final LinearLayout play;

  @NonNull
  public final ImageView playIcon;

  /**
   * The view under R.id.progressBar must be a ProgressBar or a subclass of it, or the typed
   * assignment in bind throws a ClassCastException.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout rewind;

  @NonNull
  public final ImageView rewindIcon;

  private ViewTourAudioPlayerBinding(@NonNull TourAudioPlayerView rootView,
      @NonNull LinearLayout forward, @NonNull ImageView forwardIcon, @NonNull LinearLayout play,
      @NonNull ImageView playIcon, @NonNull ProgressBar progressBar, @NonNull LinearLayout rewind,
      @NonNull ImageView rewindIcon) {
    this.rootView = rootView;
    this.forward = forward;
    this.forwardIcon = forwardIcon;
    this.play = play;
    this.playIcon = playIcon;
    this.progressBar = progressBar;
    this.rewind = rewind;
    this.rewindIcon = rewindIcon;
  }

  @Override
  @NonNull
  public TourAudioPlayerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourAudioPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached with no parent, leaving layout params to whoever adds the root later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTourAudioPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root for bind. Attaching, when
    // requested, happens next and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tour_audio_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTourAudioPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id for the error message.
    int id;
    // Each row is looked up before its icon, and progressBar comes between playIcon and rewind.
    // For example, a missing playIcon ends the block with id at R.id.playIcon, and progressBar is
    // never searched.
    missingId: {
      id = R.id.forward;
      LinearLayout forward = ViewBindings.findChildViewById(rootView, id);
      if (forward == null) {
        break missingId;
      }

      id = R.id.forwardIcon;
      ImageView forwardIcon = ViewBindings.findChildViewById(rootView, id);
      if (forwardIcon == null) {
        break missingId;
      }

      id = R.id.play;
      LinearLayout play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.playIcon;
      ImageView playIcon = ViewBindings.findChildViewById(rootView, id);
      if (playIcon == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rewind;
      LinearLayout rewind = ViewBindings.findChildViewById(rootView, id);
      if (rewind == null) {
        break missingId;
      }

      id = R.id.rewindIcon;
      ImageView rewindIcon = ViewBindings.findChildViewById(rootView, id);
      if (rewindIcon == null) {
        break missingId;
      }

      // The cast requires the root to be a TourAudioPlayerView and fails with a ClassCastException
      // otherwise.
      return new ViewTourAudioPlayerBinding((TourAudioPlayerView) rootView, forward, forwardIcon,
          play, playIcon, progressBar, rewind, rewindIcon);
    }
    // id holds the lookup that broke out of the block, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
