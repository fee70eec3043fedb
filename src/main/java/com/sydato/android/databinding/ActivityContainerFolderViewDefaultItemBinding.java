/*
 * Binds one folder menu item row: a MenuItemView root holding a badge TextView, an icon, a right
 * indicator image, a main text and a subtext. inflate creates the row and passes it to bind. bind
 * resolves all five children and throws NullPointerException naming the first one it cannot find.
 * Since every field is required, a built binding never holds a null view.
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
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.menu.MenuItemView;

public final class ActivityContainerFolderViewDefaultItemBinding implements ViewBinding {
  @NonNull
  private final MenuItemView rootView;

  /**
   * Required like every other child: bind throws if the badge view is absent.
   */
  @NonNull
  public final TextView badge;

  @NonNull
  public final ImageView menuItemIcon;

  @NonNull
  public final ImageView rightIndicator;

  @NonNull
  public final TextView subtext;

  @NonNull
  public final TextView text;

  private ActivityContainerFolderViewDefaultItemBinding(@NonNull MenuItemView rootView,
      @NonNull TextView badge, @NonNull ImageView menuItemIcon, @NonNull ImageView rightIndicator,
      @NonNull TextView subtext, @NonNull TextView text) {
    this.rootView = rootView;
    this.badge = badge;
    this.menuItemIcon = menuItemIcon;
    this.rightIndicator = rightIndicator;
    this.subtext = subtext;
    this.text = text;
  }

  @Override
  @NonNull
  public MenuItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerFolderViewDefaultItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerFolderViewDefaultItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_container_folder_view_default_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerFolderViewDefaultItemBinding bind(@NonNull View rootView) {
    int id;
    // Order badge, menuItemIcon, right_indicator, subtext, text decides which missing ID is
    // reported first.
    missingId: {
      id = R.id.badge;
      TextView badge = ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = R.id.menuItemIcon;
      ImageView menuItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuItemIcon == null) {
        break missingId;
      }

      // The field is named rightIndicator but the lookup uses R.id.right_indicator.
      id = R.id.right_indicator;
      ImageView rightIndicator = ViewBindings.findChildViewById(rootView, id);
      if (rightIndicator == null) {
        break missingId;
      }

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Constructed only after all five lookups succeed; the cast throws ClassCastException if the
      // root is not a MenuItemView.
      return new ActivityContainerFolderViewDefaultItemBinding((MenuItemView) rootView, badge,
          menuItemIcon, rightIndicator, subtext, text);
    }
    // id here is the ID of the lookup that returned null, converted to its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
