/*
 * Wraps the my-guides page, whose layout root is itself a MyGuidesSearchView with no children
 * referenced. bind casts the given view, and both the root and myGuidesSearchView point at that
 * one object.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.search.MyGuidesSearchView;

public final class ViewHomeMyGuidesPageBinding implements ViewBinding {
  @NonNull
  private final MyGuidesSearchView rootView;

  /**
   * Same object as rootView; the named field lets callers use it like any other bound child.
   */
  @NonNull
  public final MyGuidesSearchView myGuidesSearchView;

  private ViewHomeMyGuidesPageBinding(@NonNull MyGuidesSearchView rootView,
      @NonNull MyGuidesSearchView myGuidesSearchView) {
    this.rootView = rootView;
    this.myGuidesSearchView = myGuidesSearchView;
  }

  @Override
  @NonNull
  public MyGuidesSearchView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeMyGuidesPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeMyGuidesPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_my_guides_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeMyGuidesPageBinding bind(@NonNull View rootView) {
    // Null is rejected with a named message since the annotation is not enforced at run time; a
    // view that is not a MyGuidesSearchView fails on the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    MyGuidesSearchView myGuidesSearchView = (MyGuidesSearchView) rootView;

    return new ViewHomeMyGuidesPageBinding((MyGuidesSearchView) rootView, myGuidesSearchView);
  }
}
