/*
 * Binds the back row of the folder menu: a MenuBackView root holding an icon, a left indicator
 * image and a text label. ActivityContainerMenuviewFolderBinding runs bind on a view it finds by
 * ID, so errors thrown here also surface through that binding.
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
import com.sydato.android.app.activity.guide.container.menu.MenuBackView;

public final class ActivityContainerFolderViewDefaultBackBinding implements ViewBinding {
  @NonNull
  private final MenuBackView rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView leftIndicator;

  @NonNull
  public final TextView text;

  private ActivityContainerFolderViewDefaultBackBinding(@NonNull MenuBackView rootView,
      @NonNull ImageView icon, @NonNull ImageView leftIndicator, @NonNull TextView text) {
    this.rootView = rootView;
    this.icon = icon;
    this.leftIndicator = leftIndicator;
    this.text = text;
  }

  @Override
  @NonNull
  public MenuBackView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerFolderViewDefaultBackBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerFolderViewDefaultBackBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; addView below attaches it, and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_container_folder_view_default_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerFolderViewDefaultBackBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run icon, left_indicator, text; the first miss leaves id pointing at that view.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.left_indicator;
      ImageView leftIndicator = ViewBindings.findChildViewById(rootView, id);
      if (leftIndicator == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The MenuBackView cast runs last, so a root of another type throws ClassCastException only
      // after all three children are found.
      return new ActivityContainerFolderViewDefaultBackBinding((MenuBackView) rootView, icon,
          leftIndicator, text);
    }
    // Example: with only the text missing, id equals R.id.text and the message ends with that
    // entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
