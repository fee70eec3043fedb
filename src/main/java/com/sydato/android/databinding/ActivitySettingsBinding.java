/*
 * Binds a layout whose root FrameLayout is itself exposed as activitySettings. The binding
 * therefore holds one view under two names and performs no child lookups.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout activitySettings;

  private ActivitySettingsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout activitySettings) {
    this.rootView = rootView;
    this.activitySettings = activitySettings;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // A cast of null would not fail, so this check turns a null root into a NullPointerException
    // instead of a binding with null fields.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws a ClassCastException here.
    FrameLayout activitySettings = (FrameLayout) rootView;

    return new ActivitySettingsBinding((FrameLayout) rootView, activitySettings);
  }
}
