/*
 * Maps each MenuItemCard to one of four view types by its purpose, inflates that type's layout and
 * binds the card into it. Every one of the four layouts must have a MenuItemCardView as its root,
 * since onCreateViewHolder casts the inflated view. The adapter keeps the list it was given and
 * reads it by position.
 */
package com.sydato.android.app.activity.menuitem_card;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.persistence.MenuItemsPersistence;

import java.util.List;

/**
 * Shows each card with the card view of its menu item's purpose: folders list their children,
 * custom lists their points, tours their overview; any other item is a plain card.
 */
public class MenuItemCardAdapter extends RecyclerView.Adapter<MenuItemCardAdapter.ViewHolder> {
    /**
     * These codes are only compared inside this adapter; getItemViewType and onCreateViewHolder
     * must stay in agreement on them.
     */
    private static final int TYPE_CARD = 0;
    private static final int TYPE_FOLDER = 1;
    private static final int TYPE_CUSTOM_LIST = 2;
    private static final int TYPE_TOUR = 3;

    private final List<MenuItemCard> cards;

    public MenuItemCardAdapter(List<MenuItemCard> cards) {
        this.cards = cards;
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Purposes are compared ignoring case, so a null or unknown purpose matches none and falls
        // through to TYPE_CARD.
        String purpose = cards.get(position).getPurpose();

        if (MenuItemsPersistence.PURPOSE_FOLDER.equalsIgnoreCase(purpose)) {
            return TYPE_FOLDER;
        } else if (MenuItemsPersistence.PURPOSE_CUSTOM_LIST.equalsIgnoreCase(purpose)) {
            return TYPE_CUSTOM_LIST;
        } else if (MenuItemsPersistence.PURPOSE_TOUR.equalsIgnoreCase(purpose)) {
            return TYPE_TOUR;
        }
        return TYPE_CARD;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        int layout;

        // The default branch also covers TYPE_CARD.
        switch (viewType) {
            case TYPE_FOLDER:
                layout = R.layout.item_menuitem_card_folder;
                break;
            case TYPE_CUSTOM_LIST:
                layout = R.layout.item_menuitem_card_custom_list;
                break;
            case TYPE_TOUR:
                layout = R.layout.item_menuitem_card_tour_overview;
                break;
            default:
                layout = R.layout.item_menuitem_card;
                break;
        }

        // attachToRoot is false because RecyclerView adds the view itself; a layout whose root is
        // not a MenuItemCardView fails here with a ClassCastException.
        return new ViewHolder((MenuItemCardView) inflater.inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // A recycled view may be bound to many cards in turn; each bind passes the card now at
        // this position.
        holder.cardView.setItem(cards.get(position));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final MenuItemCardView cardView;

        ViewHolder(MenuItemCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }
    }
}
