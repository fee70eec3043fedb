/*
 * Holds typed references to the fragment_todo layout: a guides area, a list and an empty-state
 * view, all inside a RelativeLayout root that also serves as slidingView. inflate builds the tree
 * and passes it to bind. bind searches for guidesLayout, listView and noTasksContainer in that
 * order and throws a NullPointerException naming the first one absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class FragmentTodoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout guidesLayout;

  @NonNull
  public final ListView listView;

  @NonNull
  public final SpaceAwareEmptyState noTasksContainer;

  @NonNull
  public final RelativeLayout slidingView;

  /**
   * Private, so instances come only from bind, after each child lookup has succeeded.
   */
  private FragmentTodoBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout guidesLayout, @NonNull ListView listView,
      @NonNull SpaceAwareEmptyState noTasksContainer, @NonNull RelativeLayout slidingView) {
    this.rootView = rootView;
    this.guidesLayout = guidesLayout;
    this.listView = listView;
    this.noTasksContainer = noTasksContainer;
    this.slidingView = slidingView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTodoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand so the new root is what bind gets; a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_todo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTodoBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks here with id left on the missing view, so if both listView and
    // noTasksContainer are absent, only listView is reported.
    missingId: {
      id = R.id.guidesLayout;
      LinearLayout guidesLayout = ViewBindings.findChildViewById(rootView, id);
      if (guidesLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.noTasksContainer;
      SpaceAwareEmptyState noTasksContainer = ViewBindings.findChildViewById(rootView, id);
      if (noTasksContainer == null) {
        break missingId;
      }

      // slidingView is the root, not a child, so it is cast instead of looked up; it and rootView
      // are the same object.
      RelativeLayout slidingView = (RelativeLayout) rootView;

      return new FragmentTodoBinding((RelativeLayout) rootView, guidesLayout, listView,
          noTasksContainer, slidingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
