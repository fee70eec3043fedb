/*
 * Builds the en-route tour screen binding: it inflates or wraps a TourEnrouteView and collects the
 * mask, the instruction and stop labels, the map, the reached-stop button, the skip-to-destination
 * control and the waiting progress bar. Two children, the audio player and the progress indicator,
 * are whole sub-layouts, so bind wraps each in its own binding class and keeps that object instead
 * of the raw view. All lookups happen in bind in a fixed alphabetical order, and any missing child
 * stops construction with an exception naming it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.CircularMaskView;
import com.sydato.android.app.activity.tour.TourEnrouteMapView;
import com.sydato.android.app.activity.tour.TourEnrouteView;
import com.sydato.android.app.activity.tour.TourSkipDestinationFabView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.WaitingProgressBar;

public final class ViewTourEnrouteBinding implements ViewBinding {
  @NonNull
  private final TourEnrouteView rootView;

  /**
   * Nested binding rather than a view: its children are reached as fields of this object, and its
   * root is the view found under R.id.audioPlayer.
   */
  @NonNull
  public final ViewTourAudioPlayerBinding audioPlayer;

  @NonNull
  public final CircularMaskView circularMask;

  @NonNull
  public final TextView instructionLabel;

  @NonNull
  public final TourEnrouteMapView mapView;

  /**
   * Nested binding for the progress indicator sub-layout, built in bind from the view found under
   * R.id.progressIndicator.
   */
  @NonNull
  public final ViewTourProgressIndicatorBinding progressIndicator;

  @NonNull
  public final ComponentButton reachedStop;

  @NonNull
  public final TourSkipDestinationFabView skipToDestination;

  @NonNull
  public final TextView stopName;

  @NonNull
  public final WaitingProgressBar waitingProgress;

  private ViewTourEnrouteBinding(@NonNull TourEnrouteView rootView,
      @NonNull ViewTourAudioPlayerBinding audioPlayer, @NonNull CircularMaskView circularMask,
      @NonNull TextView instructionLabel, @NonNull TourEnrouteMapView mapView,
      @NonNull ViewTourProgressIndicatorBinding progressIndicator,
      @NonNull ComponentButton reachedStop,
      @NonNull TourSkipDestinationFabView skipToDestination, @NonNull TextView stopName,
      @NonNull WaitingProgressBar waitingProgress) {
    this.rootView = rootView;
    this.audioPlayer = audioPlayer;
    this.circularMask = circularMask;
    this.instructionLabel = instructionLabel;
    this.mapView = mapView;
    this.progressIndicator = progressIndicator;
    this.reachedStop = reachedStop;
    this.skipToDestination = skipToDestination;
    this.stopName = stopName;
    this.waitingProgress = waitingProgress;
  }

  @Override
  @NonNull
  public TourEnrouteView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourEnrouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTourEnrouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that addView below is the only attaching step and follows
    // attachToParent; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.view_tour_enroute, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTourEnrouteBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it holds the id of the first missing child, which
    // the code after the block reports.
    int id;
    missingId: {
      id = R.id.audioPlayer;
      // Looked up as a plain View because only the nested binding knows the sub-layout's root
      // type.
      View audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }
      // Wrapped as soon as it is found; the remaining siblings are searched only after this nested
      // bind returns.
      ViewTourAudioPlayerBinding binding_audioPlayer = ViewTourAudioPlayerBinding.bind(audioPlayer);

      id = R.id.circularMask;
      CircularMaskView circularMask = ViewBindings.findChildViewById(rootView, id);
      if (circularMask == null) {
        break missingId;
      }

      id = R.id.instructionLabel;
      TextView instructionLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructionLabel == null) {
        break missingId;
      }

      id = R.id.mapView;
      TourEnrouteMapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      // Same pattern as the audio player: the raw view is handed to the nested binding, and the
      // field keeps the binding's result.
      ViewTourProgressIndicatorBinding binding_progressIndicator = ViewTourProgressIndicatorBinding.bind(progressIndicator);

      id = R.id.reachedStop;
      ComponentButton reachedStop = ViewBindings.findChildViewById(rootView, id);
      if (reachedStop == null) {
        break missingId;
      }

      id = R.id.skipToDestination;
      TourSkipDestinationFabView skipToDestination = ViewBindings.findChildViewById(rootView, id);
      if (skipToDestination == null) {
        break missingId;
      }

      id = R.id.stopName;
      TextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      id = R.id.waitingProgress;
      WaitingProgressBar waitingProgress = ViewBindings.findChildViewById(rootView, id);
      if (waitingProgress == null) {
        break missingId;
      }

      // Assumes the layout's root is a TourEnrouteView; any other root raises ClassCastException
      // here.
      return new ViewTourEnrouteBinding((TourEnrouteView) rootView, binding_audioPlayer,
          circularMask, instructionLabel, mapView, binding_progressIndicator, reachedStop,
          skipToDestination, stopName, waitingProgress);
    }
    // Converts the numeric id into its resource name so the exception message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
