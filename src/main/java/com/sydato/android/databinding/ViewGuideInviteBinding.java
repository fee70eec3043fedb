/*
 * Binds the guide invite layout, whose root must be a GuideInviteView, and hands its one required
 * child to ViewInviteContentBinding so the nested content gets its own typed binding. inflate
 * creates the root without attaching it, adds it to a parent if asked, then calls bind, which
 * throws if the child id is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.attendance.ui.GuideInviteView;

public final class ViewGuideInviteBinding implements ViewBinding {
  @NonNull
  private final GuideInviteView rootView;

  @NonNull
  public final ViewInviteContentBinding guideInviteView;

  private ViewGuideInviteBinding(@NonNull GuideInviteView rootView,
      @NonNull ViewInviteContentBinding guideInviteView) {
    this.rootView = rootView;
    this.guideInviteView = guideInviteView;
  }

  @Override
  @NonNull
  public GuideInviteView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent supply layout params for the root, while attaching
    // stays under the caller's flag. With attachToParent true, parent must be non-null or addView
    // fails.
    View root = inflater.inflate(R.layout.view_guide_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideInviteBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.guideInviteView;
      View guideInviteView = ViewBindings.findChildViewById(rootView, id);
      if (guideInviteView == null) {
        break missingId;
      }
      // The nested binding is built from the child view found above.
      ViewInviteContentBinding binding_guideInviteView = ViewInviteContentBinding.bind(guideInviteView);

      // Casts the root, so a layout whose root is another class fails here with
      // ClassCastException.
      return new ViewGuideInviteBinding((GuideInviteView) rootView, binding_guideInviteView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
