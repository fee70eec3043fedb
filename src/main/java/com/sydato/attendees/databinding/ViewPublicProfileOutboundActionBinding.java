/*
 * Holds typed references to the views of the outbound-action layout, so callers reach them without
 * repeated lookups. Both inflate overloads build the view tree and hand it to bind. bind finds
 * each required child by id, casts the root to PublicProfileOutboundActionView, and wraps the
 * views in a binding whose fields never change. If a child is absent, binding stops with a
 * NullPointerException that names the first id it could not find.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.attendees.publicprofile.PublicProfileOutboundActionView;

public final class ViewPublicProfileOutboundActionBinding implements ViewBinding {
  @NonNull
  private final PublicProfileOutboundActionView rootView;

  @NonNull
  public final LinearLayout connectAction;

  @NonNull
  public final TextView outboundActionButton;

  @NonNull
  public final ImageView plusButton;

  /**
   * Same object as the one getRoot returns, because bind passes the single cast rootView into both
   * constructor slots.
   */
  @NonNull
  public final PublicProfileOutboundActionView publicProfileOutboundActionView;

  private ViewPublicProfileOutboundActionBinding(@NonNull PublicProfileOutboundActionView rootView,
      @NonNull LinearLayout connectAction, @NonNull TextView outboundActionButton,
      @NonNull ImageView plusButton,
      @NonNull PublicProfileOutboundActionView publicProfileOutboundActionView) {
    this.rootView = rootView;
    this.connectAction = connectAction;
    this.outboundActionButton = outboundActionButton;
    this.plusButton = plusButton;
    this.publicProfileOutboundActionView = publicProfileOutboundActionView;
  }

  @Override
  @NonNull
  public PublicProfileOutboundActionView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileOutboundActionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileOutboundActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view. Attaching happens below only on request, so attachToParent set to
    // true needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.view_public_profile_outbound_action, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileOutboundActionBinding bind(@NonNull View rootView) {
    int id;
    // id is stored before each lookup, so breaking out of this labelled block leaves id naming the
    // view that was not found. For example, if connectAction and outboundActionButton resolve but
    // plusButton does not, the message names plusButton.
    missingId: {
      id = R.id.connectAction;
      LinearLayout connectAction = ViewBindings.findChildViewById(rootView, id);
      if (connectAction == null) {
        break missingId;
      }

      id = R.id.outboundActionButton;
      TextView outboundActionButton = ViewBindings.findChildViewById(rootView, id);
      if (outboundActionButton == null) {
        break missingId;
      }

      id = R.id.plusButton;
      ImageView plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      // The cast runs only after all three children are found. A root of any other type throws
      // ClassCastException here rather than the missing-view error.
      PublicProfileOutboundActionView publicProfileOutboundActionView = (PublicProfileOutboundActionView) rootView;

      return new ViewPublicProfileOutboundActionBinding((PublicProfileOutboundActionView) rootView, connectAction, outboundActionButton, plusButton, publicProfileOutboundActionView);
    }
    // getResourceName turns the numeric id into its resource name, which makes the exception
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
