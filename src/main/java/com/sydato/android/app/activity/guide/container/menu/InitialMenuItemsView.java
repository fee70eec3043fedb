package com.sydato.android.app.activity.guide.container.menu;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The top-level menu of the guide: the items outside any folder. MenuView shows it when no folder
 * is entered.
 */
public class InitialMenuItemsView extends MenuItemsView {

    public InitialMenuItemsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
