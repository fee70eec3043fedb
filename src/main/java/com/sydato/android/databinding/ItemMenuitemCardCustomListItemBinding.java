/*
 * Wraps item_menuitem_card_custom_list_item, a RelativeLayout root with six children: a
 * LinearLayout container, a RoundedImageView icon, name, description and subtext TextViews, and a
 * divider View. Callers either inflate it, optionally into a parent, or bind an existing view.
 * Either way bind resolves all six children before building the holder, so a returned instance has
 * every field set.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Viewbinding wrapper for item_menuitem_card_custom_list_item.
 */
public final class ItemMenuitemCardCustomListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView description;

  /**
   * Declared as RoundedImageView from the roundedimageview library, so the view with the imageIcon
   * ID must be that class or a subclass. A plain ImageView would fail the cast at its lookup in
   * bind.
   */
  @NonNull
  public final RoundedImageView imageIcon;

  @NonNull
  public final TextView name;

  @NonNull
  public final View rowDivider;

  @NonNull
  public final TextView subtext;

  private ItemMenuitemCardCustomListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout container, @NonNull TextView description,
      @NonNull RoundedImageView imageIcon, @NonNull TextView name, @NonNull View rowDivider,
      @NonNull TextView subtext) {
    this.rootView = rootView;
    this.container = container;
    this.description = description;
    this.imageIcon = imageIcon;
    this.name = name;
    this.rowDivider = rowDivider;
    this.subtext = subtext;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuitemCardCustomListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuitemCardCustomListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the inflater returns the inflated RelativeLayout rather than parent, which is
    // the view bind must receive. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_menuitem_card_custom_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuitemCardCustomListItemBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The lookup order is container, description, imageIcon, name, rowDivider, subtext. A break
    // reports whichever child in this sequence is absent first, because id was assigned just
    // before that search.
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      RoundedImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.subtext;
      TextView subtext = ViewBindings.findChildViewById(rootView, id);
      if (subtext == null) {
        break missingId;
      }

      return new ItemMenuitemCardCustomListItemBinding((RelativeLayout) rootView, container,
          description, imageIcon, name, rowDivider, subtext);
    }
    // getResourceName maps the ID to its package:type/entry form, so a missing subtext gives a
    // message ending in id/subtext.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
