/*
 * Binds a folder menu page laid out in a LinearLayout: a back row, exposed as a nested
 * ActivityContainerFolderViewDefaultBackBinding, and a MenuItemsView. bind finds the back row's
 * root by ID, binds that row's children through the nested binding, then looks up the menu.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.container.menu.MenuItemsView;

public final class ActivityContainerMenuviewFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A binding, not a view: back.getRoot() gives the row itself, and its fields give the icon,
   * indicator and text.
   */
  @NonNull
  public final ActivityContainerFolderViewDefaultBackBinding back;

  @NonNull
  public final MenuItemsView menu;

  private ActivityContainerMenuviewFolderBinding(@NonNull LinearLayout rootView,
      @NonNull ActivityContainerFolderViewDefaultBackBinding back, @NonNull MenuItemsView menu) {
    this.rootView = rootView;
    this.back = back;
    this.menu = menu;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContainerMenuviewFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContainerMenuviewFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent only for layout params; attaching is done by addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_container_menuview_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContainerMenuviewFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.back;
      View back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }
      // A missing child inside the back row throws from the nested bind, naming that child, before
      // the menu is looked up; only the row's own absence reaches the error path below.
      ActivityContainerFolderViewDefaultBackBinding binding_back = ActivityContainerFolderViewDefaultBackBinding.bind(back);

      id = R.id.menu;
      MenuItemsView menu = ViewBindings.findChildViewById(rootView, id);
      if (menu == null) {
        break missingId;
      }

      // The LinearLayout cast throws ClassCastException if the root is another type; the back row
      // and the menu are already resolved by then.
      return new ActivityContainerMenuviewFolderBinding((LinearLayout) rootView, binding_back, menu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
