/*
 * Colors a Material bottom navigation bar from footer colors. The constructor reads resource
 * colors, and applyTheme reads theme colors into the same three fields. Both then call refresh,
 * which builds one ColorStateList for item text and icons and sets the background. Checked items
 * use the primary color; unchecked items use primary passed through adjustAlpha with 0.5.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.chameleon.core.ColorUtil;

public class ComponentBottomNavigationView
    extends BottomNavigationView
    implements AppThemeThemeable {

    @ColorInt private int bgd;
    @ColorInt private int primary;
    @ColorInt private int secondary;

    public ComponentBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // use an opaque background color
        bgd = ColorUtil.stripAlpha(AppThemeUtil.getColor(context, R.color.footer_bgd));
        primary = AppThemeUtil.getColor(context, R.color.footer_icon_primary);
        // Derived from primary each time, so it always follows the current primary color.
        secondary = ColorUtil.adjustAlpha(primary, .5f);

        refresh();
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // use an opaque background color
        bgd = ColorUtil.stripAlpha(theme.get(ThemeColor.FOOTER_BGD));
        primary = theme.get(ThemeColor.FOOTER_ICON_PRIMARY);
        secondary = ColorUtil.adjustAlpha(primary, .5f);

        refresh();
    }

    /**
     * ColorStateList uses the first state spec that matches, so checked items take the first entry
     * and all other items fall to the unchecked entry.
     */
    private void refresh() {
        int[][] colorStates = new int[][] {
            new int[]{android.R.attr.state_checked},
            new int[]{-android.R.attr.state_checked},
        };

        int[] colors = new int[] {
            primary,
            secondary,
        };

        ColorStateList stateList = new ColorStateList(colorStates, colors);
        setItemTextColor(stateList);
        setItemIconTintList(stateList);

        // bgd was made opaque with stripAlpha when it was read, so nothing behind the bar shows
        // through.
        setBackgroundColor(bgd);
    }
}
