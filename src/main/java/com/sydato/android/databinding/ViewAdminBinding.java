/*
 * Binds the view_admin layout, whose root is an AdminView, to six required children: two
 * TextViews, two LinearLayouts for guide actions and helpful links, a lock ImageView and a
 * SwipeRefreshLayout. The inflate overloads create the root detached, optionally add it to parent,
 * and hand it to bind. bind searches the root for each id in turn and either builds the binding or
 * throws a NullPointerException naming the first id it could not find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.admin.ui.AdminView;

public final class ViewAdminBinding implements ViewBinding {
  /**
   * Typed as AdminView, so getRoot returns it without callers needing to cast.
   */
  @NonNull
  private final AdminView rootView;

  @NonNull
  public final LinearLayout guideActionLayout;

  @NonNull
  public final TextView guideActionsHeader;

  @NonNull
  public final TextView helpfulLinksHeader;

  @NonNull
  public final LinearLayout helpfulLinksLayout;

  @NonNull
  public final ImageView lock;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ViewAdminBinding(@NonNull AdminView rootView, @NonNull LinearLayout guideActionLayout,
      @NonNull TextView guideActionsHeader, @NonNull TextView helpfulLinksHeader,
      @NonNull LinearLayout helpfulLinksLayout, @NonNull ImageView lock,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.guideActionLayout = guideActionLayout;
    this.guideActionsHeader = guideActionsHeader;
    this.helpfulLinksHeader = helpfulLinksHeader;
    this.helpfulLinksLayout = helpfulLinksLayout;
    this.lock = lock;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public AdminView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdminBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the caller must add the returned root to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdminBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied by hand below instead of being passed to inflate. When it is true,
    // parent must not be null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_admin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdminBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Six lookups run in order and the first null breaks here. For example, with
    // helpfulLinksHeader missing, id stays R.id.helpfulLinksHeader and helpfulLinksLayout, lock
    // and swipeRefreshLayout are never looked up.
    missingId: {
      id = R.id.guideActionLayout;
      LinearLayout guideActionLayout = ViewBindings.findChildViewById(rootView, id);
      if (guideActionLayout == null) {
        break missingId;
      }

      id = R.id.guideActionsHeader;
      TextView guideActionsHeader = ViewBindings.findChildViewById(rootView, id);
      if (guideActionsHeader == null) {
        break missingId;
      }

      id = R.id.helpfulLinksHeader;
      TextView helpfulLinksHeader = ViewBindings.findChildViewById(rootView, id);
      if (helpfulLinksHeader == null) {
        break missingId;
      }

      id = R.id.helpfulLinksLayout;
      LinearLayout helpfulLinksLayout = ViewBindings.findChildViewById(rootView, id);
      if (helpfulLinksLayout == null) {
        break missingId;
      }

      id = R.id.lock;
      ImageView lock = ViewBindings.findChildViewById(rootView, id);
      if (lock == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The AdminView cast happens only after every lookup succeeds. A wrong root type that is
      // also missing a child therefore reports the missing id rather than a ClassCastException.
      return new ViewAdminBinding((AdminView) rootView, guideActionLayout, guideActionsHeader,
          helpfulLinksHeader, helpfulLinksLayout, lock, swipeRefreshLayout);
    }
    // This runs only after a break, so getResourceName receives a real id from R.id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
