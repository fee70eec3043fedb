/*
 * Gives typed access to the view_public_profile layout, whose root is a PublicProfileView holding
 * two ComponentProgressIndeterminateOverlay children that bind finds by ID. The root is exposed
 * twice, as getRoot and as publicProfileViewRoot. If either overlay lookup returns null, bind
 * throws a NullPointerException with that overlay's resource name, so a built binding never holds
 * a null overlay.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.attendees.publicprofile.PublicProfileView;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;

public final class ViewPublicProfileBinding implements ViewBinding {
  @NonNull
  private final PublicProfileView rootView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayPublicProfileView;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayPublicProfileViewOpaque;

  /**
   * Set to the same object as rootView, since bind casts the root for it instead of looking up a
   * child.
   */
  @NonNull
  public final PublicProfileView publicProfileViewRoot;

  private ViewPublicProfileBinding(@NonNull PublicProfileView rootView,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayPublicProfileView,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayPublicProfileViewOpaque,
      @NonNull PublicProfileView publicProfileViewRoot) {
    this.rootView = rootView;
    this.loadingOverlayPublicProfileView = loadingOverlayPublicProfileView;
    this.loadingOverlayPublicProfileViewOpaque = loadingOverlayPublicProfileViewOpaque;
    this.publicProfileViewRoot = publicProfileViewRoot;
  }

  @Override
  @NonNull
  public PublicProfileView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself, which bind needs for its PublicProfileView
    // cast.
    View root = inflater.inflate(R.layout.view_public_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The two overlays are looked up in order, and a null result breaks out of the block with id
    // naming the overlay that failed.
    missingId: {
      id = R.id.loadingOverlayPublicProfileView;
      ComponentProgressIndeterminateOverlay loadingOverlayPublicProfileView = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayPublicProfileView == null) {
        break missingId;
      }

      id = R.id.loadingOverlayPublicProfileViewOpaque;
      ComponentProgressIndeterminateOverlay loadingOverlayPublicProfileViewOpaque = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayPublicProfileViewOpaque == null) {
        break missingId;
      }

      // The cast comes only after both lookups succeed, so a root of the wrong type with an
      // overlay missing gets the missing-ID error rather than a ClassCastException.
      PublicProfileView publicProfileViewRoot = (PublicProfileView) rootView;

      return new ViewPublicProfileBinding((PublicProfileView) rootView,
          loadingOverlayPublicProfileView, loadingOverlayPublicProfileViewOpaque,
          publicProfileViewRoot);
    }
    // If both overlays are missing, id still holds loadingOverlayPublicProfileView, because the
    // search stops at the first null, and that is the name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
