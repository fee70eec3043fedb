/*
 * Binds the admin message screen's layout to typed references: a LinearLayout root, a toolbar and
 * a container, each of the last two wrapped in its own nested binding. Callers can inflate the
 * layout through inflate, which then calls bind, or they can pass an already inflated view to
 * bind. bind resolves each required child once and throws if any is absent. The constructor is
 * private and is only reached from bind, so an instance always holds non-null fields.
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

public final class ActivityAdminMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutToolbarBinding adminNotificationToolbar;

  @NonNull
  public final ViewAdminNotificationBinding container;

  private ActivityAdminMessageBinding(@NonNull LinearLayout rootView,
      @NonNull LayoutToolbarBinding adminNotificationToolbar,
      @NonNull ViewAdminNotificationBinding container) {
    this.rootView = rootView;
    this.adminNotificationToolbar = adminNotificationToolbar;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAdminMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAdminMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater build layout params from the
    // parent without adding the view. The view is added by hand below only when asked, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_admin_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAdminMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so breaking out of this labelled block leaves id
    // naming the first missing view in the order checked.
    missingId: {
      id = R.id.adminNotificationToolbar;
      View adminNotificationToolbar = ViewBindings.findChildViewById(rootView, id);
      if (adminNotificationToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_adminNotificationToolbar = LayoutToolbarBinding.bind(adminNotificationToolbar);

      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      ViewAdminNotificationBinding binding_container = ViewAdminNotificationBinding.bind(container);

      return new ActivityAdminMessageBinding((LinearLayout) rootView,
          binding_adminNotificationToolbar, binding_container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
