/*
 * Holds one row of the space drawer: an OuterSpaceItemView root and five child views for the
 * active-space label, icon, name, selected checkmark and switch button. Either inflate overload
 * builds the tree and passes its root to bind. bind checks the five ids in order and throws,
 * naming the first one that is absent.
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
import com.sydato.android.spaces.view.OuterSpaceItemView;
import com.sydato.android.spaces.view.SpaceIconView;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.component.ComponentButton;

public final class ViewSpaceDrawerItemBinding implements ViewBinding {
  /**
   * Typed as OuterSpaceItemView because bind casts the root to it; getRoot returns it with that
   * type so callers need no cast.
   */
  @NonNull
  private final OuterSpaceItemView rootView;

  @NonNull
  public final TextView activeSpaceText;

  @NonNull
  public final SpaceIconView spaceIcon;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final CheckmarkView spaceSelectedCheck;

  @NonNull
  public final ComponentButton switchSpaceButton;

  /**
   * Reached only from bind, once all five lookups have succeeded.
   */
  private ViewSpaceDrawerItemBinding(@NonNull OuterSpaceItemView rootView,
      @NonNull TextView activeSpaceText, @NonNull SpaceIconView spaceIcon,
      @NonNull TextView spaceName, @NonNull CheckmarkView spaceSelectedCheck,
      @NonNull ComponentButton switchSpaceButton) {
    this.rootView = rootView;
    this.activeSpaceText = activeSpaceText;
    this.spaceIcon = spaceIcon;
    this.spaceName = spaceName;
    this.spaceSelectedCheck = spaceSelectedCheck;
    this.switchSpaceButton = switchSpaceButton;
  }

  @Override
  @NonNull
  public OuterSpaceItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpaceDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpaceDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout's root, not the parent, comes back for bind; the
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.view_space_drawer_item, parent, false);
    // A true flag with a null parent throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpaceDrawerItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Order matters for the error: activeSpaceText is checked first, so a row missing both it and
    // switchSpaceButton reports only activeSpaceText.
    missingId: {
      id = R.id.activeSpaceText;
      TextView activeSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (activeSpaceText == null) {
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

      id = R.id.spaceSelectedCheck;
      CheckmarkView spaceSelectedCheck = ViewBindings.findChildViewById(rootView, id);
      if (spaceSelectedCheck == null) {
        break missingId;
      }

      id = R.id.switchSpaceButton;
      ComponentButton switchSpaceButton = ViewBindings.findChildViewById(rootView, id);
      if (switchSpaceButton == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a wrong root type shows up as
      // ClassCastException, not as a missing-view error.
      return new ViewSpaceDrawerItemBinding((OuterSpaceItemView) rootView, activeSpaceText,
          spaceIcon, spaceName, spaceSelectedCheck, switchSpaceButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
