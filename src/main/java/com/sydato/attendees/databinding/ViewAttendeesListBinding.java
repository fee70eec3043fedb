/*
 * Gives typed access to the views of the view_attendees_list layout, rooted in an
 * AttendeesListContainerView holding the attendeesList RecyclerView, an AlphabetScroller and a
 * Keyline. The inflate overloads end in bind. bind returns a binding only when all three children
 * are found and otherwise throws with the missing id's resource name.
 */
package com.sydato.attendees.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.attendees.AttendeesListContainerView;
import com.sydato.attendees.R;
import com.sydato.materialscroller.AlphabetScroller;
import com.sydato.ui.component.Keyline;

public final class ViewAttendeesListBinding implements ViewBinding {
  @NonNull
  private final AttendeesListContainerView rootView;

  @NonNull
  public final RecyclerView attendeesList;

  @NonNull
  public final AlphabetScroller fastScroller;

  @NonNull
  public final Keyline keyline;

  private ViewAttendeesListBinding(@NonNull AttendeesListContainerView rootView,
      @NonNull RecyclerView attendeesList, @NonNull AlphabetScroller fastScroller,
      @NonNull Keyline keyline) {
    this.rootView = rootView;
    this.attendeesList = attendeesList;
    this.fastScroller = fastScroller;
    this.keyline = keyline;
  }

  @Override
  @NonNull
  public AttendeesListContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeesListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeesListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. The explicit addView below does it on request and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_attendees_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeesListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run attendeesList, fastScroller, keyline in that order; the first null breaks out
    // with id set to that view's id.
    missingId: {
      id = R.id.attendeesList;
      RecyclerView attendeesList = ViewBindings.findChildViewById(rootView, id);
      if (attendeesList == null) {
        break missingId;
      }

      id = R.id.fastScroller;
      AlphabetScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.keyline;
      // Assigning the generic lookup result to a Keyline variable casts it, so a view of another
      // type under R.id.keyline throws ClassCastException here.
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      return new ViewAttendeesListBinding((AttendeesListContainerView) rootView, attendeesList,
          fastScroller, keyline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
