/*
 * Gives typed access to the four text views of a session list row whose root is a
 * SessionListItemView. The inflate overloads feed bind, which looks up endTime, startTime, title
 * and unpublishedUpdates in that order. It builds an immutable holder only when all four are found
 * and throws naming the first one missing.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.ui.SessionListItemView;

public final class ViewSessionListItemBinding implements ViewBinding {
  @NonNull
  private final SessionListItemView rootView;

  @NonNull
  public final TextView endTime;

  @NonNull
  public final TextView startTime;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView unpublishedUpdates;

  private ViewSessionListItemBinding(@NonNull SessionListItemView rootView,
      @NonNull TextView endTime, @NonNull TextView startTime, @NonNull TextView title,
      @NonNull TextView unpublishedUpdates) {
    this.rootView = rootView;
    this.endTime = endTime;
    this.startTime = startTime;
    this.title = title;
    this.unpublishedUpdates = unpublishedUpdates;
  }

  @NonNull
  @Override
  public SessionListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSessionListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets parent provide layout params without adding the view
    // yet. The addView below then attaches it only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_session_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSessionListItemBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so breaking out leaves it holding the id of the view
    // not found. For example, a row without startTime reports startTime, and title and
    // unpublishedUpdates are never searched.
    missingId: {
      id = R.id.endTime;
      TextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.startTime;
      TextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.unpublishedUpdates;
      TextView unpublishedUpdates = ViewBindings.findChildViewById(rootView, id);
      if (unpublishedUpdates == null) {
        break missingId;
      }

      // The root is cast only after all four lookups succeed, so a root of the wrong type shows up
      // as a ClassCastException rather than as a missing-view error.
      return new ViewSessionListItemBinding((SessionListItemView) rootView, endTime, startTime,
          title, unpublishedUpdates);
    }
    // The resource name has the package:type/entry form, which identifies exactly which layout
    // child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
