/*
 * Binds the activity_support layout, a FrameLayout root with one child, supportView, which is
 * itself wrapped by ViewSupportBinding rather than exposed as a plain view. bind finds that child
 * by id, hands it to ViewSupportBinding.bind and stores the resulting nested binding. The inflate
 * overloads inflate detached, attach on request and then call bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

public final class ActivitySupportBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewSupportBinding supportView;

  private ActivitySupportBinding(@NonNull FrameLayout rootView,
      @NonNull ViewSupportBinding supportView) {
    this.rootView = rootView;
    this.supportView = supportView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    // Requires a non-null parent, since inflation above never attaches by itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySupportBinding bind(@NonNull View rootView) {
    // id holds the looked-up view id, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.supportView;
      View supportView = ViewBindings.findChildViewById(rootView, id);
      if (supportView == null) {
        break missingId;
      }
      // The nested binding is built from the found child; nothing here catches an exception thrown
      // by ViewSupportBinding.bind, so it propagates to the caller.
      ViewSupportBinding binding_supportView = ViewSupportBinding.bind(supportView);

      return new ActivitySupportBinding((FrameLayout) rootView, binding_supportView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
