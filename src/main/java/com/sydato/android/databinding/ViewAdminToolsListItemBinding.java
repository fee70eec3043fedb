/*
 * Binds the view_admin_tools_list_item layout, whose root must be an AdminToolsListItemView, to
 * its title and subtitle text views. inflate builds the tree and passes the root to bind, which
 * looks up subtitle and then title and throws with the name of the first one that is absent.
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
import com.sydato.android.admin.ui.AdminToolsListItemView;

public final class ViewAdminToolsListItemBinding implements ViewBinding {
  @NonNull
  private final AdminToolsListItemView rootView;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  private ViewAdminToolsListItemBinding(@NonNull AdminToolsListItemView rootView,
      @NonNull TextView subtitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.title = title;
  }

  @Override
  @NonNull
  public AdminToolsListItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdminToolsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAdminToolsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params here; adding the view to it is a separate
    // step, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_admin_tools_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAdminToolsListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required child view that is missing.
    int id;
    missingId: {
      // Checked before title, so when both are missing the error names subtitle.
      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException, not the missing-view error, if the root view is not an
      // AdminToolsListItemView.
      return new ViewAdminToolsListItemBinding((AdminToolsListItemView) rootView, subtitle, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
