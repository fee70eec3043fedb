/*
 * Holds typed references to the four dot images of the progress_dots layout, whose root is a
 * ProgressDotsView. inflate builds the tree and passes it to bind. bind looks up dot1 to dot4 in
 * order and throws, naming the first id it cannot find. Only a fully resolved tree reaches the
 * private constructor.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.ProgressDotsView;

public final class ProgressDotsBinding implements ViewBinding {
  @NonNull
  private final ProgressDotsView rootView;

  @NonNull
  public final ImageView dot1;

  @NonNull
  public final ImageView dot2;

  @NonNull
  public final ImageView dot3;

  @NonNull
  public final ImageView dot4;

  /**
   * Private, so only bind, after its null checks, can build an instance.
   */
  private ProgressDotsBinding(@NonNull ProgressDotsView rootView, @NonNull ImageView dot1,
      @NonNull ImageView dot2, @NonNull ImageView dot3, @NonNull ImageView dot4) {
    this.rootView = rootView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
  }

  @Override
  @NonNull
  public ProgressDotsView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressDotsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgressDotsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the root, not the parent, comes back for bind. Attaching
    // happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.progress_dots, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressDotsBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the last id tried, so after a break it names the missing dot; for example, a
    // tree without dot3 is reported as R.id.dot3.
    missingId: {
      id = R.id.dot1;
      ImageView dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      ImageView dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      ImageView dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.dot4;
      ImageView dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      // The cast requires the root to be a ProgressDotsView; any other root fails with a
      // ClassCastException even when all four dots exist.
      return new ProgressDotsBinding((ProgressDotsView) rootView, dot1, dot2, dot3, dot4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
