/*
 * Wraps the my-spaces header of the space drawer, whose whole layout is one TextView, so the
 * binding has no child fields and getRoot returns that TextView. The inflate overloads build the
 * view, and bind checks it for null before casting.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

public final class ViewSpaceDrawerMySpacesHeaderBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewSpaceDrawerMySpacesHeaderBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSpaceDrawerMySpacesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSpaceDrawerMySpacesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, with layout params derived from the parent; attaching needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.view_space_drawer_my_spaces_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSpaceDrawerMySpacesHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a TextView throws ClassCastException here.
    return new ViewSpaceDrawerMySpacesHeaderBinding((TextView) rootView);
  }
}
