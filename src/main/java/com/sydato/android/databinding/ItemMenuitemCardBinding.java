/*
 * Wraps item_menuitem_card, whose MenuItemCardView root contains a CardView, an ImageView icon and
 * a TextView title. inflate creates the tree and hands the root to bind, which resolves the three
 * children and returns a holder. getRoot returns the MenuItemCardView typed as that class rather
 * than as a generic View.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.app.activity.menuitem_card.MenuItemCardView;

/**
 * Viewbinding wrapper for item_menuitem_card.
 */
public final class ItemMenuitemCardBinding implements ViewBinding {
  @NonNull
  private final MenuItemCardView rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleView;

  private ItemMenuitemCardBinding(@NonNull MenuItemCardView rootView, @NonNull CardView cardView,
      @NonNull ImageView iconView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.iconView = iconView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public MenuItemCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuitemCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuitemCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the inflater returns the inflated root instead of parent, so bind
    // gets the MenuItemCardView itself. If attaching, parent must be non-null because addView is
    // called on it directly.
    View root = inflater.inflate(R.layout.item_menuitem_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuitemCardBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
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

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast means bind only accepts a view whose root is a MenuItemCardView. The three
      // children are checked first, so a wrong root whose children are all present fails here with
      // ClassCastException rather than the missing-view error.
      return new ItemMenuitemCardBinding((MenuItemCardView) rootView, cardView, iconView, titleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
