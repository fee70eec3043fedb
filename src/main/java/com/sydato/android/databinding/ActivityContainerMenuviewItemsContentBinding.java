/*
 * Binds the children of a layout that is merged into an existing container rather than inflated as
 * a standalone tree. inflate adds the layout's views directly to the given parent and then binds
 * that parent, so getRoot returns the caller's container, not a new view. bind searches the given
 * view for a progress bar and a list by ID and builds the binding only when both are found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ActivityContainerMenuviewItemsContentBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar loadingMenuViewItemsView;

  @NonNull
  public final ListView menuItems;

  private ActivityContainerMenuviewItemsContentBinding(@NonNull View rootView,
      @NonNull ProgressBar loadingMenuViewItemsView, @NonNull ListView menuItems) {
    this.rootView = rootView;
    this.loadingMenuViewItemsView = loadingMenuViewItemsView;
    this.menuItems = menuItems;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerMenuviewItemsContentBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // A parent is mandatory here because the inflated views are attached to it and it becomes the
    // root; null is rejected before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null root attaches the inflated views to parent, which
    // is why parent, not the returned view, is what bind searches.
    inflater.inflate(R.layout.activity_container_menuview_items_content, parent);
    return bind(parent);
  }

  @NonNull
  public static ActivityContainerMenuviewItemsContentBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, report its ID.
    int id;
    // Each failed lookup breaks out with id still holding the ID just tried; for example, if the
    // progress bar is found but menu_items is not, the message below carries the resource name of
    // R.id.menu_items.
    missingId: {
      id = R.id.loadingMenuViewItemsView;
      ProgressBar loadingMenuViewItemsView = ViewBindings.findChildViewById(rootView, id);
      if (loadingMenuViewItemsView == null) {
        break missingId;
      }

      id = R.id.menu_items;
      ListView menuItems = ViewBindings.findChildViewById(rootView, id);
      if (menuItems == null) {
        break missingId;
      }

      return new ActivityContainerMenuviewItemsContentBinding((View) rootView,
          loadingMenuViewItemsView, menuItems);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
