/*
 * Binds the view_empty_feed layout: an EmptyFeedView root holding a SpaceAwareEmptyState child
 * with id emptyFeedView. inflate creates the tree and calls bind, which finds the child, casts the
 * root and stores both through the private constructor. A missing child ends in a
 * NullPointerException naming the id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.feed.ui.EmptyFeedView;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ViewEmptyFeedBinding implements ViewBinding {
  @NonNull
  private final EmptyFeedView rootView;

  @NonNull
  public final SpaceAwareEmptyState emptyFeedView;

  private ViewEmptyFeedBinding(@NonNull EmptyFeedView rootView,
      @NonNull SpaceAwareEmptyState emptyFeedView) {
    this.rootView = rootView;
    this.emptyFeedView = emptyFeedView;
  }

  @Override
  @NonNull
  public EmptyFeedView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEmptyFeedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewEmptyFeedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_empty_feed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEmptyFeedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.emptyFeedView;
      SpaceAwareEmptyState emptyFeedView = ViewBindings.findChildViewById(rootView, id);
      // Null here means no view with this id sits under rootView; break jumps past the return to
      // the error path.
      if (emptyFeedView == null) {
        break missingId;
      }

      // The root is cast only after the lookup, so a root of another type fails with
      // ClassCastException only once the child has been found.
      return new ViewEmptyFeedBinding((EmptyFeedView) rootView, emptyFeedView);
    }
    // id still holds R.id.emptyFeedView, the only lookup, so the message always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
