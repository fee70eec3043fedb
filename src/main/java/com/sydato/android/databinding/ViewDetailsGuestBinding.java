/*
 * Binds the guest section layout: a LinearLayout root holding a GuidebookRecyclerView, plus a
 * view-all text inside its own container. The inflate overloads inflate
 * R.layout.view_details_guest, attach it only on request, and pass the root to bind. bind requires
 * all three children and then casts the root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ViewDetailsGuestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GuidebookRecyclerView recyclerView;

  @NonNull
  public final TextView viewAllGuests;

  @NonNull
  public final LinearLayout viewAllGuestsContainer;

  private ViewDetailsGuestBinding(@NonNull LinearLayout rootView,
      @NonNull GuidebookRecyclerView recyclerView, @NonNull TextView viewAllGuests,
      @NonNull LinearLayout viewAllGuestsContainer) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.viewAllGuests = viewAllGuests;
    this.viewAllGuestsContainer = viewAllGuestsContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsGuestBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Lookups run in the order recyclerView, viewAllGuests, viewAllGuestsContainer. The first one
    // absent is the one reported, even if later ones are missing too.
    missingId: {
      id = R.id.recyclerView;
      GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.viewAllGuests;
      TextView viewAllGuests = ViewBindings.findChildViewById(rootView, id);
      if (viewAllGuests == null) {
        break missingId;
      }

      id = R.id.viewAllGuestsContainer;
      LinearLayout viewAllGuestsContainer = ViewBindings.findChildViewById(rootView, id);
      if (viewAllGuestsContainer == null) {
        break missingId;
      }

      // Fails with ClassCastException when the root is not a LinearLayout, and only after all
      // three children were found.
      return new ViewDetailsGuestBinding((LinearLayout) rootView, recyclerView, viewAllGuests,
          viewAllGuestsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDetailsGuestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because addView is then called on it.
    View root = inflater.inflate(R.layout.view_details_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
