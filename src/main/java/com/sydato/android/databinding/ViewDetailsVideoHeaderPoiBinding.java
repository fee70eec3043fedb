/*
 * Wraps view_details_video_header_poi, whose root is itself a PoiVideoHeaderView. The binding
 * exposes that root twice, once through getRoot and once as the field detailsVideoHeaderView. bind
 * does no child lookups.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.poi.PoiVideoHeaderView;

public final class ViewDetailsVideoHeaderPoiBinding implements ViewBinding {
  @NonNull
  private final PoiVideoHeaderView rootView;

  /**
   * Holds the same object as rootView, so changes made through either reference act on one view.
   */
  @NonNull
  public final PoiVideoHeaderView detailsVideoHeaderView;

  private ViewDetailsVideoHeaderPoiBinding(@NonNull PoiVideoHeaderView rootView,
      @NonNull PoiVideoHeaderView detailsVideoHeaderView) {
    this.rootView = rootView;
    this.detailsVideoHeaderView = detailsVideoHeaderView;
  }

  @Override
  @NonNull
  public PoiVideoHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDetailsVideoHeaderPoiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDetailsVideoHeaderPoiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_details_video_header_poi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDetailsVideoHeaderPoiBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused as this field instead of being searched for among children. The cast
    // throws ClassCastException if the root is not a PoiVideoHeaderView.
    PoiVideoHeaderView detailsVideoHeaderView = (PoiVideoHeaderView) rootView;

    return new ViewDetailsVideoHeaderPoiBinding((PoiVideoHeaderView) rootView,
        detailsVideoHeaderView);
  }
}
