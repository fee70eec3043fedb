/*
 * Wraps item_menuitem_card_basic_list_item, a RelativeLayout root holding a LinearLayout
 * container, an ImageView icon, a TextView name and a plain View divider. inflate builds the tree
 * detached, adds it to parent on request, then calls bind. bind resolves all four children and
 * returns a holder whose final fields keep those references.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
/**
 * Viewbinding wrapper for item_menuitem_card_basic_list_item.
 */
public final class ItemMenuitemCardBasicListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final TextView name;

  /**
   * Typed as plain View, so any widget class carrying the rowDivider ID satisfies bind.
   */
  @NonNull
  public final View rowDivider;

  private ItemMenuitemCardBasicListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull ImageView imageIcon, @NonNull TextView name,
      @NonNull View rowDivider) {
    this.rootView = rootView;
    this.container = container;
    this.imageIcon = imageIcon;
    this.name = name;
    this.rowDivider = rowDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuitemCardBasicListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuitemCardBasicListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned View as the inflated RelativeLayout rather than parent, so
    // bind receives the right root. If attachToParent is true, parent must be non-null for the
    // addView call.
    View root = inflater.inflate(R.layout.item_menuitem_card_basic_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuitemCardBasicListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order container, imageIcon, name, rowDivider. The first null breaks out
    // with id still set to that child's ID, so each call reports only one missing view even when
    // several are absent.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.rowDivider;
      View rowDivider = ViewBindings.findChildViewById(rootView, id);
      if (rowDivider == null) {
        break missingId;
      }

      return new ItemMenuitemCardBasicListItemBinding((RelativeLayout) rootView, container,
          imageIcon, name, rowDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
