/*
 * Wraps item_menuitem_card_custom_list, with a CustomListCardView root and six required children.
 * These are a CardView, an icon, a LinearLayout list container, a LinearLayout selector
 * background, a title and a viewMore button. inflate builds the tree detached, optionally attaches
 * it to parent, then calls bind, which resolves every child before constructing the holder. The
 * field set is the same as in ItemMenuitemCardFolderBinding; only the root type differs.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.app.activity.menuitem_card.CustomListCardView;

/**
 * Viewbinding wrapper for item_menuitem_card_custom_list.
 */
public final class ItemMenuitemCardCustomListBinding implements ViewBinding {
  @NonNull
  private final CustomListCardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout listContainerView;

  @NonNull
  public final LinearLayout selectorBackground;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final AppCompatButton viewMore;

  private ItemMenuitemCardCustomListBinding(@NonNull CustomListCardView rootView,
      @NonNull CardView cardView, @NonNull ImageView iconView,
      @NonNull LinearLayout listContainerView, @NonNull LinearLayout selectorBackground,
      @NonNull TextView titleView, @NonNull AppCompatButton viewMore) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconView = iconView;
    this.listContainerView = listContainerView;
    this.selectorBackground = selectorBackground;
    this.titleView = titleView;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public CustomListCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuitemCardCustomListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuitemCardCustomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false keeps the returned View as the CustomListCardView root, not parent,
    // while parent still provides layout params. When attachToParent is true, parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_menuitem_card_custom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuitemCardCustomListBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Children are looked up in the fixed order cardView, iconView, listContainerView,
    // selectorBackground, titleView, viewMore. For example, if listContainerView and viewMore are
    // both missing, id still holds listContainerView's ID at the first break, so the message names
    // listContainerView only.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.listContainerView;
      LinearLayout listContainerView = ViewBindings.findChildViewById(rootView, id);
      if (listContainerView == null) {
        break missingId;
      }

      id = R.id.selectorBackground;
      LinearLayout selectorBackground = ViewBindings.findChildViewById(rootView, id);
      if (selectorBackground == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.viewMore;
      // findChildViewById returns a generic type, so the assignment casts to AppCompatButton. A
      // view with this ID that is not an AppCompatButton or a subclass throws ClassCastException
      // here rather than being reported as missing.
      AppCompatButton viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // The root cast runs only after all six children are found, so a root that is not a
      // CustomListCardView fails here with ClassCastException.
      return new ItemMenuitemCardCustomListBinding((CustomListCardView) rootView, cardView, iconView,
          listContainerView, selectorBackground, titleView, viewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
