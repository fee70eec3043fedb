package com.sydato.android.app.activity.menuitem_card;

import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideMenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the cards of a guide's menu item cards home page: one card for each item of the guide's
 * root menu, in menu order, leaving out the menu item cards item itself.
 */
public class MenuItemCardProvider {
    private final long guideId;

    public MenuItemCardProvider(long guideId) {
        this.guideId = guideId;
    }

    public List<MenuItemCard> generateCards() {
        List<MenuItemCard> cards = new ArrayList<>();

        for (GuideMenuItem item : Persistence.MENU_ITEMS_PERSISTENCE.get(guideId).getRootMenuItems()) {
            if (!MenuItemsPersistence.PURPOSE_MENU_ITEM_CARDS.equals(item.getPurpose())) {
                cards.add(new MenuItemCard(item));
            }
        }

        return cards;
    }
}
