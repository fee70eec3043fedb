/*
 * Keeps two optional tints on an AppCompat Toolbar: one for the menu and overflow icons, one for
 * the navigation icon. Each setter tints the icons present now. The setNavigationIcon and
 * inflateMenu overrides tint icons that arrive later.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.Toolbar;

import com.sydato.ui.util.DrawableUtil;

/**
 * The toolbar that the Chameleon toolbar themes, with one tint for its action icons and one for its
 * navigation icon. A tint also colours the icons set after it.
 */
public class GBSupportToolbar extends Toolbar {
    /**
     * Null until a tint is set; boxed so that null can mean "no tint", since every int is a valid
     * colour.
     */
    private Integer iconTint;
    private Integer navigationIconTint;

    public GBSupportToolbar(Context context) {
        super(context);
    }

    public GBSupportToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBSupportToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Tints the menu items' icons and the overflow icon.
     */
    public void setIconTint(@ColorInt int color) {
        iconTint = color;
        tintMenuIcons();
    }

    public void setNavigationIconTint(@ColorInt int color) {
        navigationIconTint = color;
        // Calls super directly so the icon goes through DrawableUtil.tint once here, not a second
        // time through the override.
        if (getNavigationIcon() != null) {
            super.setNavigationIcon(DrawableUtil.tint(getNavigationIcon(), color));
        }
    }

    @Override
    public void setNavigationIcon(Drawable icon) {
        if (icon != null && navigationIconTint != null) {
            icon = DrawableUtil.tint(icon, navigationIconTint);
        }
        super.setNavigationIcon(icon);
    }

    @Override
    public void inflateMenu(int resId) {
        super.inflateMenu(resId);
        tintMenuIcons();
    }

    /**
     * Returns at once until setIconTint is called, so a menu inflated before then keeps its own
     * icon colours.
     */
    private void tintMenuIcons() {
        if (iconTint == null) {
            return;
        }
        Menu menu = getMenu();
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.getIcon() != null) {
                item.setIcon(DrawableUtil.tint(item.getIcon(), iconTint));
            }
        }
        if (getOverflowIcon() != null) {
            setOverflowIcon(DrawableUtil.tint(getOverflowIcon(), iconTint));
        }
    }
}
