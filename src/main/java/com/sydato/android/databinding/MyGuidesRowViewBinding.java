/*
 * Binds the my-guides row layout, whose MyGuidesRowCard root holds two included sub-layouts, a
 * guide row and a keyline. bind finds each included view by id and wraps it by calling that
 * sub-layout binding's own bind, so callers reach the inner views through the guide and keyline
 * fields. A missing included view throws a NullPointerException naming its id.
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
import com.sydato.android.R;
import com.sydato.android.home.feed.view.MyGuidesRowCard;
import com.sydato.ui.databinding.KeylineFullBinding;

public final class MyGuidesRowViewBinding implements ViewBinding {
  @NonNull
  private final MyGuidesRowCard rootView;

  @NonNull
  public final HomeFeedGuideItemRowBinding guide;

  @NonNull
  public final KeylineFullBinding keyline;

  private MyGuidesRowViewBinding(@NonNull MyGuidesRowCard rootView,
      @NonNull HomeFeedGuideItemRowBinding guide, @NonNull KeylineFullBinding keyline) {
    this.rootView = rootView;
    this.guide = guide;
    this.keyline = keyline;
  }

  @Override
  @NonNull
  public MyGuidesRowCard getRoot() {
    return rootView;
  }

  @NonNull
  public static MyGuidesRowViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyGuidesRowViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.my_guides_row_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyGuidesRowViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // guide is looked up and bound before keyline is searched, so a missing guide is reported
    // without any keyline lookup.
    missingId: {
      id = R.id.guide;
      View guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }
      HomeFeedGuideItemRowBinding binding_guide = HomeFeedGuideItemRowBinding.bind(guide);

      id = R.id.keyline;
      View keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }
      // Same pattern as guide: the found keyline view gets its own binding, which is stored in the
      // keyline field.
      KeylineFullBinding binding_keyline = KeylineFullBinding.bind(keyline);

      // The MyGuidesRowCard cast runs last, after both included layouts are bound.
      return new MyGuidesRowViewBinding((MyGuidesRowCard) rootView, binding_guide, binding_keyline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
