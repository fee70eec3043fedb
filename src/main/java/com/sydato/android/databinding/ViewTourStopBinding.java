/*
 * Holds typed references to the views in the tour stop layout, so callers avoid repeated id
 * lookups. Either inflate overload builds the view tree and passes it to bind. bind finds each
 * required child by id and wraps the two included sub-layouts in their own bindings. Only when
 * every lookup succeeds does it construct the instance. The root is exposed as a TourStopView
 * through getRoot, and the children are public final fields set once in the private constructor.
 * Any missing child aborts binding with an exception that names that child's resource.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sydato.android.R;
import com.sydato.android.app.activity.tour.TourDescriptionView;
import com.sydato.android.app.activity.tour.TourSkipDestinationFabView;
import com.sydato.android.app.activity.tour.TourStopView;

public final class ViewTourStopBinding implements ViewBinding {
  /**
   * Root of the inflated tree; bind casts the view it receives to TourStopView, so a root of any
   * other class fails with ClassCastException.
   */
  @NonNull
  private final TourStopView rootView;

  @NonNull
  public final AppBarLayout appBar;

  /**
   * Binding of an included layout rather than a plain view; its own bind has already checked that
   * layout's children by the time this binding exists.
   */
  @NonNull
  public final ViewTourAudioPlayerBinding audioPlayer;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final TourDescriptionView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView nextButtonIcon;

  @NonNull
  public final TextView nextButtonLabel;

  @NonNull
  public final LinearLayout nextScreenButton;

  @NonNull
  public final TextView numPhotos;

  /**
   * Also a nested binding for an included layout, resolved the same way as audioPlayer.
   */
  @NonNull
  public final ViewTourProgressIndicatorBinding progressIndicator;

  /**
   * Found as a child by id, so it is a different view from the TourStopView returned by getRoot.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TourSkipDestinationFabView skipToDestination;

  @NonNull
  public final ImageView stopImage;

  private ViewTourStopBinding(@NonNull TourStopView rootView, @NonNull AppBarLayout appBar,
      @NonNull ViewTourAudioPlayerBinding audioPlayer,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull TourDescriptionView description, @NonNull TextView name,
      @NonNull ImageView nextButtonIcon, @NonNull TextView nextButtonLabel,
      @NonNull LinearLayout nextScreenButton, @NonNull TextView numPhotos,
      @NonNull ViewTourProgressIndicatorBinding progressIndicator,
      @NonNull CoordinatorLayout rootLayout, @NonNull NestedScrollView scrollView,
      @NonNull TourSkipDestinationFabView skipToDestination, @NonNull ImageView stopImage) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.audioPlayer = audioPlayer;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.description = description;
    this.name = name;
    this.nextButtonIcon = nextButtonIcon;
    this.nextButtonLabel = nextButtonLabel;
    this.nextScreenButton = nextScreenButton;
    this.numPhotos = numPhotos;
    this.progressIndicator = progressIndicator;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.skipToDestination = skipToDestination;
    this.stopImage = stopImage;
  }

  @Override
  @NonNull
  public TourStopView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ViewTourStopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes parent to the inflater with attach set to false, so the root receives layout params
   * suited to parent without being added yet; attaching is done explicitly below. When
   * attachToParent is true, parent must be non-null because addView is called on it.
   */
  @NonNull
  public static ViewTourStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_tour_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if a child is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ViewTourStopBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break out of the labeled block it holds the id of
    // the first child that was not found.
    int id;
    // Labeled block used as an early exit: a failed lookup breaks here, skips the constructor call
    // and falls through to the error path below.
    missingId: {
      id = R.id.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.audioPlayer;
      View audioPlayer = ViewBindings.findChildViewById(rootView, id);
      if (audioPlayer == null) {
        break missingId;
      }
      // Delegates to the included layout's binding, which throws its own missing-view exception if
      // one of its children is absent, before the remaining ids here are checked.
      ViewTourAudioPlayerBinding binding_audioPlayer = ViewTourAudioPlayerBinding.bind(audioPlayer);

      id = R.id.collapsingToolbarLayout;
      CollapsingToolbarLayout collapsingToolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TourDescriptionView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.nextButtonIcon;
      ImageView nextButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonIcon == null) {
        break missingId;
      }

      id = R.id.nextButtonLabel;
      TextView nextButtonLabel = ViewBindings.findChildViewById(rootView, id);
      if (nextButtonLabel == null) {
        break missingId;
      }

      id = R.id.nextScreenButton;
      LinearLayout nextScreenButton = ViewBindings.findChildViewById(rootView, id);
      if (nextScreenButton == null) {
        break missingId;
      }

      id = R.id.numPhotos;
      TextView numPhotos = ViewBindings.findChildViewById(rootView, id);
      if (numPhotos == null) {
        break missingId;
      }

      id = R.id.progressIndicator;
      View progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }
      ViewTourProgressIndicatorBinding binding_progressIndicator = ViewTourProgressIndicatorBinding.bind(progressIndicator);

      id = R.id.rootLayout;
      CoordinatorLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.skipToDestination;
      TourSkipDestinationFabView skipToDestination = ViewBindings.findChildViewById(rootView, id);
      if (skipToDestination == null) {
        break missingId;
      }

      id = R.id.stopImage;
      ImageView stopImage = ViewBindings.findChildViewById(rootView, id);
      if (stopImage == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a view.
      return new ViewTourStopBinding((TourStopView) rootView, appBar, binding_audioPlayer,
          collapsingToolbarLayout, description, name, nextButtonIcon, nextButtonLabel,
          nextScreenButton, numPhotos, binding_progressIndicator, rootLayout, scrollView,
          skipToDestination, stopImage);
    }
    // Turns the numeric id into its full resource name in the form package:id/entry, so a missing
    // stopImage, for example, is reported by name rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
