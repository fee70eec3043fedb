/*
 * Binds a search item whose layout is placed directly inside a caller's parent: inflate adds the
 * layout's views to parent and binds parent as the root. bind finds the guideItem child, wraps it
 * in its own ViewSearchGuideItemBinding, then finds the keyline.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.Keyline;

public final class ViewGuideSearchItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ViewSearchGuideItemBinding guideItem;

  @NonNull
  public final Keyline keyline;

  private ViewGuideSearchItemBinding(@NonNull View rootView,
      @NonNull ViewSearchGuideItemBinding guideItem, @NonNull Keyline keyline) {
    this.rootView = rootView;
    this.guideItem = guideItem;
    this.keyline = keyline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideSearchItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The layout's views are appended to parent because two-argument inflate attaches to a
    // non-null root.
    inflater.inflate(R.layout.view_guide_search_item, parent);
    return ViewGuideSearchItemBinding.bind(parent);
  }

  @NonNull
  public static ViewGuideSearchItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.guideItem;
      View guideItem = ViewBindings.findChildViewById(rootView, id);
      if (guideItem == null) {
        break missingId;
      }
      // The nested binding is built before keyline is looked up, so an exception from that bind
      // surfaces before keyline is checked at all.
      ViewSearchGuideItemBinding binding_guideItem = ViewSearchGuideItemBinding.bind(guideItem);

      // If keyline is missing, the block exits with this id and the nested binding just built is
      // dropped.
      id = R.id.keyline;
      Keyline keyline = ViewBindings.findChildViewById(rootView, id);
      if (keyline == null) {
        break missingId;
      }

      return new ViewGuideSearchItemBinding(rootView, binding_guideItem, keyline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
