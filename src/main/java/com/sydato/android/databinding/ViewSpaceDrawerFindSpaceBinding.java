/*
 * Holds the find-space entry of the space drawer: an AddSpaceItemView root plus its icon and name
 * views. Inflation builds the tree detached and optionally adds it to a parent. bind then looks up
 * spaceIcon and then spaceName, and either returns the holder or throws naming the first absent
 * id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.spaces.view.AddSpaceItemView;

public final class ViewSpaceDrawerFindSpaceBinding implements ViewBinding {
  @NonNull
  private final AddSpaceItemView rootView;

  @NonNull
  public final ImageView spaceIcon;

  @NonNull
  public final TextView spaceName;

  private ViewSpaceDrawerFindSpaceBinding(@NonNull AddSpaceItemView rootView,
      @NonNull ImageView spaceIcon, @NonNull TextView spaceName) {
    this.rootView = rootView;
    this.spaceIcon = spaceIcon;
    this.spaceName = spaceName;
  }

  @Override
  @NonNull
  public AddSpaceItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpaceDrawerFindSpaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpaceDrawerFindSpaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while keeping attachToRoot false gives the root parent-based layout params,
    // yet still returns the root itself, which bind needs to cast to AddSpaceItemView.
    View root = inflater.inflate(R.layout.view_space_drawer_find_space, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpaceDrawerFindSpaceBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // If both children are missing, only spaceIcon is reported, since it is checked first and the
    // block is left at once.
    missingId: {
      id = R.id.spaceIcon;
      ImageView spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.spaceName;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      // The cast runs last, so a root of the wrong type throws ClassCastException even though both
      // children were found.
      return new ViewSpaceDrawerFindSpaceBinding((AddSpaceItemView) rootView, spaceIcon, spaceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
