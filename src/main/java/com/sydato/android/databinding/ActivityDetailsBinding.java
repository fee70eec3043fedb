/*
 * Binds the details screen layout: a container root, a limited-content empty state and an included
 * toolbar layout that is exposed as a nested LayoutToolbarBinding rather than as a plain view.
 * inflate creates the tree and hands its root to bind. bind looks up the two children in a fixed
 * order and throws a NullPointerException naming the first missing id.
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
import com.sydato.android.app.activity.guide.details.DetailsActivityContainerView;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class ActivityDetailsBinding implements ViewBinding {
  @NonNull
  private final DetailsActivityContainerView rootView;

  @NonNull
  public final SpaceAwareEmptyState limitedContent;

  @NonNull
  public final LayoutToolbarBinding toolbar;

  private ActivityDetailsBinding(@NonNull DetailsActivityContainerView rootView,
      @NonNull SpaceAwareEmptyState limitedContent, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.limitedContent = limitedContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public DetailsActivityContainerView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the root itself because attach is fixed to false, and a true attachToParent
    // then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is named in the exception.
    int id;
    // A null lookup breaks to the throw below, so the toolbar is not checked if limitedContent is
    // already missing.
    missingId: {
      id = R.id.limitedContent;
      SpaceAwareEmptyState limitedContent = ViewBindings.findChildViewById(rootView, id);
      if (limitedContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is an included layout, so it is fetched as a plain View and wrapped by its own
      // binding on the next line, which gives callers typed access to its inner views.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      // A root that is not a DetailsActivityContainerView throws ClassCastException here, after
      // both children were found.
      return new ActivityDetailsBinding((DetailsActivityContainerView) rootView, limitedContent,
          binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
