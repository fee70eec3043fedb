/*
 * Wraps a layout whose root is a MyGuidesHeaderView and has no bound children. Both inflate
 * overloads end in bind, which rejects null and casts the root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.header.MyGuidesHeaderView;

public final class MyGuidesHeaderBinding implements ViewBinding {
  @NonNull
  private final MyGuidesHeaderView rootView;

  private MyGuidesHeaderBinding(@NonNull MyGuidesHeaderView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MyGuidesHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGuidesHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGuidesHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; when attachToParent is true it must be non-null to
    // receive addView.
    View root = inflater.inflate(R.layout.my_guides_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGuidesHeaderBinding bind(@NonNull View rootView) {
    // A null root would pass the cast unnoticed, so it is rejected here by name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MyGuidesHeaderBinding((MyGuidesHeaderView) rootView);
  }
}
