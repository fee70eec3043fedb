/*
 * Gives typed access to the view_public_profile_callout layout, whose root is a CalloutView
 * holding one required TextView child, callout. The root is exposed both by getRoot and as
 * calloutView. bind finds the TextView by ID and throws a NullPointerException naming its resource
 * when it is absent.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.attendees.publicprofile.CalloutView;

public final class ViewPublicProfileCalloutBinding implements ViewBinding {
  @NonNull
  private final CalloutView rootView;

  @NonNull
  public final TextView callout;

  /**
   * Holds the same object as rootView, because bind casts the root for it instead of searching.
   */
  @NonNull
  public final CalloutView calloutView;

  private ViewPublicProfileCalloutBinding(@NonNull CalloutView rootView,
      @NonNull TextView callout, @NonNull CalloutView calloutView) {
    this.rootView = rootView;
    this.callout = callout;
    this.calloutView = calloutView;
  }

  @Override
  @NonNull
  public CalloutView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileCalloutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileCalloutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_public_profile_callout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileCalloutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null callout breaks out of this block with id set to its ID, so the message after the
    // block names it.
    missingId: {
      id = R.id.callout;
      TextView callout = ViewBindings.findChildViewById(rootView, id);
      if (callout == null) {
        break missingId;
      }

      // The cast runs only once callout is found, so a root of the wrong type with callout present
      // throws ClassCastException here.
      CalloutView calloutView = (CalloutView) rootView;

      return new ViewPublicProfileCalloutBinding((CalloutView) rootView, callout, calloutView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
