/*
 * Binds a layout that is inflated straight into a caller's parent, so the binding's root is that
 * parent and not a view of its own. inflate adds the layout's children to the parent and then
 * calls bind on the parent. bind finds the conference image and text field below that root and
 * throws NullPointerException naming the first missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.schedule.adhoc.view.ConferenceImageView;
import com.sydato.ui.component.ComponentEditText;

public final class ViewAdhocEventConferenceBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConferenceImageView conferenceImage;

  @NonNull
  public final ComponentEditText conferenceText;

  private ViewAdhocEventConferenceBinding(@NonNull View rootView,
      @NonNull ConferenceImageView conferenceImage, @NonNull ComponentEditText conferenceText) {
    this.rootView = rootView;
    this.conferenceImage = conferenceImage;
    this.conferenceText = conferenceText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocEventConferenceBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because inflating into a null parent would not attach anything, and bind
    // would then have no root to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated children to parent, so they become
    // descendants of parent and can be found from it.
    inflater.inflate(R.layout.view_adhoc_event_conference, parent);
    // Binding the parent makes getRoot() return the caller's container; if it already held views
    // with these ids, findChildViewById returns the match from its earliest child.
    return bind(parent);
  }

  @NonNull
  public static ViewAdhocEventConferenceBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // The image is looked up before the text field, so if both are missing only conferenceImage is
    // named.
    missingId: {
      id = R.id.conferenceImage;
      ConferenceImageView conferenceImage = ViewBindings.findChildViewById(rootView, id);
      if (conferenceImage == null) {
        break missingId;
      }

      id = R.id.conferenceText;
      ComponentEditText conferenceText = ViewBindings.findChildViewById(rootView, id);
      if (conferenceText == null) {
        break missingId;
      }

      return new ViewAdhocEventConferenceBinding(rootView, conferenceImage, conferenceText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
