/*
 * Holds one space search result row: a LinearLayout root with an action button, an icon and a
 * name. Inflating builds the row and optionally adds it to a parent. bind then finds the three
 * children in order and either returns the holder or throws with the name of the first absent id.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.spaces.view.SpaceIconView;
import com.sydato.ui.component.ComponentButton;

public final class ViewSpaceSearchItemBinding implements ViewBinding {
  /**
   * Kept as the concrete LinearLayout so callers of getRoot need no cast; bind enforces that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ComponentButton spaceActionButton;

  @NonNull
  public final SpaceIconView spaceIcon;

  @NonNull
  public final TextView spaceName;

  private ViewSpaceSearchItemBinding(@NonNull LinearLayout rootView,
      @NonNull ComponentButton spaceActionButton, @NonNull SpaceIconView spaceIcon,
      @NonNull TextView spaceName) {
    this.rootView = rootView;
    this.spaceActionButton = spaceActionButton;
    this.spaceIcon = spaceIcon;
    this.spaceName = spaceName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpaceSearchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpaceSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. inflate returns the row root because attachToRoot is
    // false, and addView below attaches it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_space_search_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpaceSearchItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // For example, a row holding spaceIcon and spaceName but no spaceActionButton fails on the
    // first check with R.id.spaceActionButton, and the later ids are never looked up.
    missingId: {
      id = R.id.spaceActionButton;
      ComponentButton spaceActionButton = ViewBindings.findChildViewById(rootView, id);
      if (spaceActionButton == null) {
        break missingId;
      }

      id = R.id.spaceIcon;
      SpaceIconView spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.spaceName;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      // The cast waits until all three children exist, so a root that is not a LinearLayout throws
      // ClassCastException.
      return new ViewSpaceSearchItemBinding((LinearLayout) rootView, spaceActionButton, spaceIcon,
          spaceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
