/*
 * Registers, for one descriptor, a menu delegate on the given observable. Each time the options
 * menu is built, the delegate adds the described entry. Each pick whose id matches runs the
 * descriptor's action.
 */
package com.sydato.android.activity.menu;

import android.view.ContextMenu;
import android.view.Menu;

import com.sydato.module_common.MenuDelegate;

/**
 * Adds a described entry to an activity's options menu, at the given sort order, and runs its
 * action when it is picked.
 */
public class MenuItems {

    public static void add(MenuDelegate.Observable observable, final MenuItemDescriptor descriptor, final int sortOrder) {
        observable.register(new MenuDelegate() {
            @Override
            public void onCreateOptionsMenu(Menu menu) {
                MenuItem item = descriptor.getMenuItem();
                // The sort order becomes the entry's order within the menu, and the entry belongs
                // to no group.
                android.view.MenuItem menuItem = menu.add(Menu.NONE, item.id, sortOrder, item.title);
                if (item.icon != 0) {
                    menuItem.setIcon(item.icon);
                }
                menuItem.setShowAsAction(item.showAsAction);
                menuItem.setEnabled(item.enabled);
            }

            @Override
            public boolean onOptionsItemSelected(android.view.MenuItem item) {
                // The id is read from the descriptor again at selection. Any other id returns
                // false, so this delegate leaves that item unhandled.
                if (item.getItemId() == descriptor.getMenuItem().id) {
                    descriptor.action();
                    return true;
                }
                return false;
            }

            @Override
            public void onCreateContextMenu(ContextMenu menu) {
            }

            @Override
            public void onContextItemSelected(android.view.MenuItem item) {
            }
        });
    }
}
