package com.sydato.android.activity.menu;

/**
 * An options menu entry that a screen adds through MenuItems: how it looks, and what it does when
 * picked.
 */
public interface MenuItemDescriptor {
    MenuItem getMenuItem();

    void action();
}
