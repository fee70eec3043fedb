/*
 * Wraps a guests section whose root is a LinearLayout and exposes its add-guests text, arrow and
 * avatar images, info text, recycler view and select-guests row as final fields. Both inflate
 * overloads inflate R.layout.view_adhoc_event_guests and pass the root to bind. bind checks six
 * children by id in a fixed order. It builds the binding only when every one is found, and
 * otherwise throws NullPointerException naming the first missing id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public final class ViewAdhocEventGuestsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView addGuestsText;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView guestInfoText;

  @NonNull
  public final GuidebookRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout selectGuests;

  private ViewAdhocEventGuestsBinding(@NonNull LinearLayout rootView,
      @NonNull TextView addGuestsText, @NonNull ImageView arrow, @NonNull ImageView avatar,
      @NonNull TextView guestInfoText, @NonNull GuidebookRecyclerView recyclerView,
      @NonNull RelativeLayout selectGuests) {
    this.rootView = rootView;
    this.addGuestsText = addGuestsText;
    this.arrow = arrow;
    this.avatar = avatar;
    this.guestInfoText = guestInfoText;
    this.recyclerView = recyclerView;
    this.selectGuests = selectGuests;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdhocEventGuestsBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdhocEventGuestsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root; parent only supplies layout
    // params, and addView below attaches the root when attachToParent is true.
    View root = inflater.inflate(R.layout.view_adhoc_event_guests, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdhocEventGuestsBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Lookup order is addGuestsText, arrow, avatar, guestInfoText, recyclerView, selectGuests;
    // e.g. with only avatar and recyclerView absent, the exception names avatar because the block
    // is left at the third lookup.
    missingId: {
      id = R.id.addGuestsText;
      TextView addGuestsText = ViewBindings.findChildViewById(rootView, id);
      if (addGuestsText == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.guestInfoText;
      TextView guestInfoText = ViewBindings.findChildViewById(rootView, id);
      if (guestInfoText == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // findChildViewById matches by id only; the assignment to GuidebookRecyclerView is a cast
      // that throws ClassCastException if a view of another type carries that id.
      GuidebookRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.selectGuests;
      RelativeLayout selectGuests = ViewBindings.findChildViewById(rootView, id);
      if (selectGuests == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type makes bind fail with
      // ClassCastException after all lookups succeed.
      return new ViewAdhocEventGuestsBinding((LinearLayout) rootView, addGuestsText, arrow, avatar,
          guestInfoText, recyclerView, selectGuests);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
