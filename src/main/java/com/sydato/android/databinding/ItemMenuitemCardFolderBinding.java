/*
 * Wraps item_menuitem_card_folder, whose FolderCardView root holds a CardView, an icon, two
 * LinearLayouts (list container and selector background), a title and a viewMore AppCompatButton.
 * inflate creates the tree without attaching it, adds it to parent on request and passes the root
 * to bind. bind resolves all six children in a fixed order and throws on the first absent one;
 * otherwise it returns a holder with final references. getRoot returns the FolderCardView typed as
 * such.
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
import com.sydato.android.app.activity.menuitem_card.FolderCardView;

/**
 * Viewbinding wrapper for item_menuitem_card_folder.
 */
public final class ItemMenuitemCardFolderBinding implements ViewBinding {
  @NonNull
  private final FolderCardView rootView;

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

  private ItemMenuitemCardFolderBinding(@NonNull FolderCardView rootView,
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
  public FolderCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMenuitemCardFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMenuitemCardFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false makes the inflater return the FolderCardView root instead of parent, so
    // bind gets the right view. parent must be non-null if attachToParent is true, since addView
    // is called on it directly.
    View root = inflater.inflate(R.layout.item_menuitem_card_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMenuitemCardFolderBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // The labeled block gives every failed lookup one shared error path, and id is reassigned just
    // before each search. For example, if titleView is missing but the four children before it
    // exist, the break leaves id at titleView's ID and the message names it.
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
      AppCompatButton viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // The FolderCardView cast runs only after all six children are found, so a layout with a
      // different root type fails here with ClassCastException rather than the missing-view
      // NullPointerException.
      return new ItemMenuitemCardFolderBinding((FolderCardView) rootView, cardView, iconView,
          listContainerView, selectorBackground, titleView, viewMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
