/*
 * Binds the view_public_profile_interests layout to typed references for its LinearLayout root, a
 * PillRecyclerView and a header TextView. inflate builds the tree and calls bind. bind uses the
 * root for interestsContainer and looks up the other two children by id. It throws a
 * NullPointerException naming the first child it cannot find.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.R;
import com.sydato.ui.component.PillRecyclerView;

public final class ViewPublicProfileInterestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the same object as rootView, because the root view carries this field's id.
   */
  @NonNull
  public final LinearLayout interestsContainer;

  @NonNull
  public final PillRecyclerView interestsRecyclerView;

  @NonNull
  public final TextView titleHeader;

  private ViewPublicProfileInterestsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout interestsContainer, @NonNull PillRecyclerView interestsRecyclerView,
      @NonNull TextView titleHeader) {
    this.rootView = rootView;
    this.interestsContainer = interestsContainer;
    this.interestsRecyclerView = interestsRecyclerView;
    this.titleHeader = titleHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPublicProfileInterestsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPublicProfileInterestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only. A true flag with a null parent fails in addView.
    View root = inflater.inflate(R.layout.view_public_profile_interests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPublicProfileInterestsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a non-LinearLayout root throws ClassCastException before any
      // missing child is reported.
      LinearLayout interestsContainer = (LinearLayout) rootView;

      // Checked before titleHeader. If both are absent, only R.id.interestsRecyclerView appears in
      // the exception.
      id = R.id.interestsRecyclerView;
      PillRecyclerView interestsRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (interestsRecyclerView == null) {
        break missingId;
      }

      id = R.id.titleHeader;
      TextView titleHeader = ViewBindings.findChildViewById(rootView, id);
      if (titleHeader == null) {
        break missingId;
      }

      return new ViewPublicProfileInterestsBinding((LinearLayout) rootView, interestsContainer,
          interestsRecyclerView, titleHeader);
    }
    // id still holds the lookup that failed, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
