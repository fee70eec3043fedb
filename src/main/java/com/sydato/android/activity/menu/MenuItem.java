package com.sydato.android.activity.menu;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.StringRes;

/**
 * What an options menu entry looks like: its id, title, icon (0 for none), how it shows in the
 * action bar (a MenuItem.SHOW_AS_ACTION_* value) and whether it can be picked.
 */
public class MenuItem {
    @IdRes
    public final int id;
    @StringRes
    public final int title;
    @DrawableRes
    public final int icon;
    public final int showAsAction;
    public final boolean enabled;

    public MenuItem(@IdRes int id, @StringRes int title) {
        this(id, title, 0, android.view.MenuItem.SHOW_AS_ACTION_NEVER, true);
    }

    public MenuItem(@IdRes int id, @StringRes int title, @DrawableRes int icon, int showAsAction, boolean enabled) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.showAsAction = showAsAction;
        this.enabled = enabled;
    }
}
