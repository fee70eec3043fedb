/*
 * Binds the conflict dialog layout, whose root is a BoundedRelativeLayout holding a message, a
 * list inside a container, and a footer. inflate loads the layout and passes the root to bind.
 * bind fills four children by ID and throws a NullPointerException naming the first missing one.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.BoundedRelativeLayout;

public final class ConflictDialogBinding implements ViewBinding {
  @NonNull
  private final BoundedRelativeLayout rootView;

  @NonNull
  public final BoundedRelativeLayout content;

  @NonNull
  public final TextView footer;

  @NonNull
  public final LinearLayout listContainer;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView message;

  private ConflictDialogBinding(@NonNull BoundedRelativeLayout rootView,
      @NonNull BoundedRelativeLayout content, @NonNull TextView footer,
      @NonNull LinearLayout listContainer, @NonNull ListView listView, @NonNull TextView message) {
    this.rootView = rootView;
    this.content = content;
    this.footer = footer;
    this.listContainer = listContainer;
    this.listView = listView;
    this.message = message;
  }

  @Override
  @NonNull
  public BoundedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConflictDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConflictDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is false so inflate returns the inflated root, not parent; attaching is
    // done by addView instead, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.conflict_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConflictDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root itself, cast rather than looked up, so content and getRoot() refer to
      // the same object; a root of another type throws ClassCastException before any child lookup.
      BoundedRelativeLayout content = (BoundedRelativeLayout) rootView;
      id = R.id.footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.listContainer;
      LinearLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // This second cast of rootView repeats the one used for content and cannot fail once that
      // one has passed.
      return new ConflictDialogBinding((BoundedRelativeLayout) rootView, content, footer,
          listContainer, listView, message);
    }
    // Reached only through a break, with id set to the ID of the first child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
