package com.sydato.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

/**
 * Adds and colours the items of toolbar menus built in code.
 */
public class MenuUtil {

    /**
     * Adds an item shown as an action when the toolbar has room for it.
     */
    public static MenuItem buildMenuItem(Menu menu, Context context, @IdRes int itemId, int order,
                                         @StringRes int titleRes, @DrawableRes int iconRes) {
        MenuItem item = menu.add(Menu.NONE, itemId, order, context.getString(titleRes));
        item.setIcon(iconRes);
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
        return item;
    }

    public static void setIcon(Context context, MenuItem item, Drawable icon) {
        item.setIcon(icon);
    }

    public static void tintAllIcons(Menu menu, @ColorInt int color) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getIcon() != null) {
                item.setIcon(DrawableUtil.tint(item.getIcon(), color));
            }
        }
    }
}
