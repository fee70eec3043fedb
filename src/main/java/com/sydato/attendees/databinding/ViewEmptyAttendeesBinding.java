/*
 * Gives typed access to the view_empty_attendees layout, whose EmptyAttendeesView root holds one
 * SpaceAwareEmptyState child. Both inflate overloads end in bind, which requires that child and
 * throws when it is absent.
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
import com.sydato.attendees.publicprofile.EmptyAttendeesView;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ViewEmptyAttendeesBinding implements ViewBinding {
  @NonNull
  private final EmptyAttendeesView rootView;

  /**
   * The only child field; the root itself is reached through getRoot.
   */
  @NonNull
  public final SpaceAwareEmptyState emptyAttendeesView;

  private ViewEmptyAttendeesBinding(@NonNull EmptyAttendeesView rootView,
      @NonNull SpaceAwareEmptyState emptyAttendeesView) {
    this.rootView = rootView;
    this.emptyAttendeesView = emptyAttendeesView;
  }

  @Override
  @NonNull
  public EmptyAttendeesView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyAttendeesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyAttendeesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, which needs a non-null parent when requested.
    View root = inflater.inflate(R.layout.view_empty_attendees, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyAttendeesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With a single lookup, a break here can only mean that emptyAttendeesView was not found.
    missingId: {
      id = R.id.emptyAttendeesView;
      SpaceAwareEmptyState emptyAttendeesView = ViewBindings.findChildViewById(rootView, id);
      if (emptyAttendeesView == null) {
        break missingId;
      }

      // The root is cast only after the child is found, so a root of another type throws
      // ClassCastException at this point.
      return new ViewEmptyAttendeesBinding((EmptyAttendeesView) rootView, emptyAttendeesView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
