/*
 * Wraps the tour progress popup layout. Its FrameLayout root holds a content region, an inner
 * FrameLayout, two AppCompatButtons for exiting the tour and viewing the map, and four text views
 * for stop and time details. Callers get a binding from inflate or bind. Both resolve all eight
 * views and build the binding only if none is missing; otherwise they throw a NullPointerException
 * naming the first absent ID.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ViewTourProgressPopupBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout contentRegion;

  /**
   * Looked up among rootView's descendants, so it is a different view from rootView, the outer
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout contentRootView;

  @NonNull
  public final AppCompatButton exitTour;

  @NonNull
  public final TextView nextStop;

  @NonNull
  public final TextView stopHeader;

  @NonNull
  public final TextView stopsVisited;

  @NonNull
  public final TextView timeRemaining;

  @NonNull
  public final AppCompatButton viewMap;

  private ViewTourProgressPopupBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout contentRegion, @NonNull FrameLayout contentRootView,
      @NonNull AppCompatButton exitTour, @NonNull TextView nextStop, @NonNull TextView stopHeader,
      @NonNull TextView stopsVisited, @NonNull TextView timeRemaining,
      @NonNull AppCompatButton viewMap) {
    this.rootView = rootView;
    this.contentRegion = contentRegion;
    this.contentRootView = contentRootView;
    this.exitTour = exitTour;
    this.nextStop = nextStop;
    this.stopHeader = stopHeader;
    this.stopsVisited = stopsVisited;
    this.timeRemaining = timeRemaining;
    this.viewMap = viewMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTourProgressPopupBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached root that the caller must add to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTourProgressPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it below only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.view_tour_progress_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTourProgressPopupBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in alphabetical field order, contentRegion first and viewMap last, and this
    // order decides which ID is named when several are missing.
    missingId: {
      id = R.id.contentRegion;
      LinearLayout contentRegion = ViewBindings.findChildViewById(rootView, id);
      if (contentRegion == null) {
        break missingId;
      }

      id = R.id.contentRootView;
      FrameLayout contentRootView = ViewBindings.findChildViewById(rootView, id);
      if (contentRootView == null) {
        break missingId;
      }

      id = R.id.exitTour;
      AppCompatButton exitTour = ViewBindings.findChildViewById(rootView, id);
      if (exitTour == null) {
        break missingId;
      }

      id = R.id.nextStop;
      TextView nextStop = ViewBindings.findChildViewById(rootView, id);
      if (nextStop == null) {
        break missingId;
      }

      id = R.id.stopHeader;
      TextView stopHeader = ViewBindings.findChildViewById(rootView, id);
      if (stopHeader == null) {
        break missingId;
      }

      id = R.id.stopsVisited;
      TextView stopsVisited = ViewBindings.findChildViewById(rootView, id);
      if (stopsVisited == null) {
        break missingId;
      }

      id = R.id.timeRemaining;
      TextView timeRemaining = ViewBindings.findChildViewById(rootView, id);
      if (timeRemaining == null) {
        break missingId;
      }

      id = R.id.viewMap;
      AppCompatButton viewMap = ViewBindings.findChildViewById(rootView, id);
      if (viewMap == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned non-null; the cast assumes the root is a
      // FrameLayout.
      return new ViewTourProgressPopupBinding((FrameLayout) rootView, contentRegion,
          contentRootView, exitTour, nextStop, stopHeader, stopsVisited, timeRemaining, viewMap);
    }
    // The name comes from rootView's resources, so the message shows the qualified name of
    // whatever ID id held when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
