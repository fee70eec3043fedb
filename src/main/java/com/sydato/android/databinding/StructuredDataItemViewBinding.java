/*
 * Wraps a layout whose only content is a QuickInfoItemView root, so the binding holds nothing but
 * that root view.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.QuickInfoItemView;

public final class StructuredDataItemViewBinding implements ViewBinding {
  @NonNull
  private final QuickInfoItemView rootView;

  private StructuredDataItemViewBinding(@NonNull QuickInfoItemView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public QuickInfoItemView getRoot() {
    return rootView;
  }

  @NonNull
  public static StructuredDataItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StructuredDataItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Layout params come from parent if given, but attaching is done by addView below, which needs
    // parent non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.structured_data_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StructuredDataItemViewBinding bind(@NonNull View rootView) {
    // With no child lookups, nothing else here would reject null, since casting null succeeds;
    // this check gives it a named exception instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type fails here with ClassCastException.
    return new StructuredDataItemViewBinding((QuickInfoItemView) rootView);
  }
}
