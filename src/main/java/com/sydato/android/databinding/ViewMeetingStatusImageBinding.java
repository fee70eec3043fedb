/*
 * Binds a status layout made of an image plus an indeterminate progress view, inflated into a
 * caller-supplied parent rather than into a new root. inflate attaches the views to the parent and
 * binds the parent, making it the holder's root. bind fetches both children by ID and reports the
 * first absent one by resource name.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentProgressIndeterminate;

public final class ViewMeetingStatusImageBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ComponentProgressIndeterminate spinner;

  private ViewMeetingStatusImageBinding(@NonNull final View rootView, @NonNull final ImageView image,
      @NonNull final ComponentProgressIndeterminate spinner) {
    this.rootView = rootView;
    this.image = image;
    this.spinner = spinner;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMeetingStatusImageBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to parent because parent is non-null here; its returned
    // view is not used.
    inflater.inflate(R.layout.view_meeting_status_image, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewMeetingStatusImageBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // A missing image is reported even when spinner is also absent, since lookups stop at the
    // first miss.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.spinner;
      ComponentProgressIndeterminate spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      return new ViewMeetingStatusImageBinding(rootView, image, spinner);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
