/*
 * Holds typed references into a header layout whose root is an OuterSpaceHeaderView: an icon, two
 * text views and a settings image. Both inflate overloads end in bind, which resolves the four
 * children in declaration order. bind either returns the binding or throws a NullPointerException
 * for the first missing ID. The references are final, so a binding stays tied to the view tree it
 * was built from.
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
import com.sydato.android.spaces.view.OuterSpaceHeaderView;
import com.sydato.android.spaces.view.SpaceIconView;

public final class ViewOuterSpaceHeaderBinding implements ViewBinding {
  @NonNull
  private final OuterSpaceHeaderView rootView;

  @NonNull
  public final SpaceIconView currentSpaceIcon;

  @NonNull
  public final TextView currentSpaceName;

  @NonNull
  public final TextView currentSpaceText;

  @NonNull
  public final ImageView spaceSettings;

  private ViewOuterSpaceHeaderBinding(@NonNull OuterSpaceHeaderView rootView,
      @NonNull SpaceIconView currentSpaceIcon, @NonNull TextView currentSpaceName,
      @NonNull TextView currentSpaceText, @NonNull ImageView spaceSettings) {
    this.rootView = rootView;
    this.currentSpaceIcon = currentSpaceIcon;
    this.currentSpaceName = currentSpaceName;
    this.currentSpaceText = currentSpaceText;
    this.spaceSettings = spaceSettings;
  }

  /**
   * Returns the root typed as OuterSpaceHeaderView, so callers can use that view's own methods
   * without a cast.
   */
  @Override
  @NonNull
  public OuterSpaceHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOuterSpaceHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters have no container to be applied against,
    // and the root is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewOuterSpaceHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_outer_space_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewOuterSpaceHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order icon, name, text, settings; if the name is missing, id still holds
    // R.id.currentSpaceName when the break jumps out, so the message reports that ID and the later
    // two are never searched.
    missingId: {
      id = R.id.currentSpaceIcon;
      SpaceIconView currentSpaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (currentSpaceIcon == null) {
        break missingId;
      }

      id = R.id.currentSpaceName;
      TextView currentSpaceName = ViewBindings.findChildViewById(rootView, id);
      if (currentSpaceName == null) {
        break missingId;
      }

      id = R.id.currentSpaceText;
      TextView currentSpaceText = ViewBindings.findChildViewById(rootView, id);
      if (currentSpaceText == null) {
        break missingId;
      }

      id = R.id.spaceSettings;
      ImageView spaceSettings = ViewBindings.findChildViewById(rootView, id);
      if (spaceSettings == null) {
        break missingId;
      }

      // The root must be an OuterSpaceHeaderView; other types throw ClassCastException even after
      // all four children were found.
      return new ViewOuterSpaceHeaderBinding((OuterSpaceHeaderView) rootView, currentSpaceIcon,
          currentSpaceName, currentSpaceText, spaceSettings);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
