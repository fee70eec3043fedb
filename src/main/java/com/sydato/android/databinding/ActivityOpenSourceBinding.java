/*
 * Binds a layout whose root is a GBWebView that also serves as licenseWebView. bind needs no
 * lookups by id, only a null check and a cast.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.view.GBWebView;

public final class ActivityOpenSourceBinding implements ViewBinding {
  @NonNull
  private final GBWebView rootView;

  @NonNull
  public final GBWebView licenseWebView;

  private ActivityOpenSourceBinding(@NonNull GBWebView rootView,
      @NonNull GBWebView licenseWebView) {
    this.rootView = rootView;
    this.licenseWebView = licenseWebView;
  }

  @Override
  @NonNull
  public GBWebView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOpenSourceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOpenSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_open_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOpenSourceBinding bind(@NonNull View rootView) {
    // Casting null would succeed, so without this check a null root would be stored in both
    // fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is cast twice, so licenseWebView and getRoot() always refer to one view. A
    // root of another type throws ClassCastException here.
    GBWebView licenseWebView = (GBWebView) rootView;

    return new ActivityOpenSourceBinding((GBWebView) rootView, licenseWebView);
  }
}
