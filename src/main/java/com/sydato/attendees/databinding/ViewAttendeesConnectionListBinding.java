/*
 * Gives typed access to the views of the view_attendees_connection_list layout, rooted in an
 * AttendeesConnectionListContainerView. The children are a RecyclerView, an AlphabetScroller and a
 * view under R.id.keyline. Both inflate overloads end in bind, which requires all three children
 * and throws, naming the first one absent.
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

import com.sydato.attendees.AttendeesConnectionListContainerView;
import com.sydato.attendees.R;
import com.sydato.materialscroller.AlphabetScroller;

public final class ViewAttendeesConnectionListBinding implements ViewBinding {
  @NonNull
  private final AttendeesConnectionListContainerView rootView;

  @NonNull
  public final RecyclerView connectionsList;

  @NonNull
  public final AlphabetScroller fastScroller;

  /**
   * Declared as a plain View, whereas ViewAttendeesListBinding types its keyline field as Keyline.
   * Code shared between the two bindings must not assume the subtype.
   */
  @NonNull
  public final View keyline;

  private ViewAttendeesConnectionListBinding(
      @NonNull AttendeesConnectionListContainerView rootView,
      @NonNull RecyclerView connectionsList, @NonNull AlphabetScroller fastScroller,
      @NonNull View keyline) {
    this.rootView = rootView;
    this.connectionsList = connectionsList;
    this.fastScroller = fastScroller;
    this.keyline = keyline;
  }

  @Override
  @NonNull
  public AttendeesConnectionListContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAttendeesConnectionListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAttendeesConnectionListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is done by addView below when requested,
    // and then a non-null parent is needed.
    View root = inflater.inflate(R.layout.view_attendees_connection_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAttendeesConnectionListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first, so a break leaves the missing view's id for the message below.
    missingId: {
      id = R.id.connectionsList;
      RecyclerView connectionsList = ViewBindings.findChildViewById(rootView, id);
      if (connectionsList == null) {
        break missingId;
      }

      id = R.id.fastScroller;
      AlphabetScroller fastScroller = ViewBindings.findChildViewById(rootView, id);
      if (fastScroller == null) {
        break missingId;
      }

      id = R.id.keyline;
      View keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a wrong root type throws ClassCastException only
      // when all three children exist.
      return new ViewAttendeesConnectionListBinding((AttendeesConnectionListContainerView) rootView,
          connectionsList, fastScroller, keyline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
