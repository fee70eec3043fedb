/*
 * Paints a navigation view's background with the theme's drawer row background color each time
 * applyTheme runs. The color does not depend on the style.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationView;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = NavigationView.class)
public class ChameleonGBNavigationView extends GBNavigationView implements AppThemeThemeable {

    public ChameleonGBNavigationView(Context context) {
        super(context);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The tag must hold an Integer. Without it, the unboxing cast throws before the background
        // is set.
        int style = (int) getTag(R.id.chameleon_style);
        setBackgroundColor(theme.get(ThemeColor.DRAWER_ROW_BGD));
    }

    public ChameleonGBNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
