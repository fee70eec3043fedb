package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.survey.R;
import com.sydato.survey.view.DescriptionView;

/**
 * The layout is one DescriptionView with no child ids, so the binding holds only the root.
 */
public final class DescriptionItemBinding implements ViewBinding {
  @NonNull
  private final DescriptionView rootView;

  private DescriptionItemBinding(@NonNull DescriptionView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public DescriptionView getRoot() {
    return rootView;
  }

  @NonNull
  public static DescriptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DescriptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.description_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DescriptionItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is needed; a root of any other type throws ClassCastException.
    return new DescriptionItemBinding((DescriptionView) rootView);
  }
}
