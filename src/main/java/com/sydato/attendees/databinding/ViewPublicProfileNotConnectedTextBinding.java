/*
 * Binds the view_public_profile_not_connected_text layout to typed references for its
 * NotConnectedTextView root and one TextView child. inflate builds the tree and hands it to bind.
 * bind finds the child by id, uses the root itself for notConnectedView, and throws a
 * NullPointerException naming the child if it is absent.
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
import com.sydato.attendees.publicprofile.NotConnectedTextView;

public final class ViewPublicProfileNotConnectedTextBinding implements ViewBinding {
  @NonNull
  private final NotConnectedTextView rootView;

  @NonNull
  public final TextView notConnected;

  /**
   * Same object as rootView, taken from the root in bind.
   */
  @NonNull
  public final NotConnectedTextView notConnectedView;

  private ViewPublicProfileNotConnectedTextBinding(@NonNull NotConnectedTextView rootView,
      @NonNull TextView notConnected,
      @NonNull NotConnectedTextView notConnectedView) {
    this.rootView = rootView;
    this.notConnected = notConnected;
    this.notConnectedView = notConnectedView;
  }

  @Override
  @NonNull
  public NotConnectedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileNotConnectedTextBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileNotConnectedTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true, a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.view_public_profile_not_connected_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileNotConnectedTextBinding bind(@NonNull View rootView) {
    int id;
    // A labelled block with a single lookup. If notConnected is absent, id keeps R.id.notConnected
    // and control skips to the error path.
    missingId: {
      id = R.id.notConnected;
      TextView notConnected = ViewBindings.findChildViewById(rootView, id);
      if (notConnected == null) {
        break missingId;
      }

      // Cast only after the child is found, so a missing child is reported before any
      // ClassCastException from a root of another type.
      NotConnectedTextView notConnectedView = (NotConnectedTextView) rootView;

      return new ViewPublicProfileNotConnectedTextBinding((NotConnectedTextView) rootView,
          notConnected, notConnectedView);
    }
    // getResourceName gives the package:type/entry name of the missing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
