/*
 * TabLayout that takes its tab text, selection indicator and ripple colours from the app theme.
 * applyTheme reads the view's Chameleon style and resolves it against the tab style and the navbar
 * tab style, then applies the matching palette. A view with no style, or with a style matching
 * neither, keeps its current colours.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.google.android.material.tabs.TabLayout;
import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.ReplacesView;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * Themed tab layout
 */
@ReplacesView(viewClass = TabLayout.class)
public class GBTabLayout extends TabLayout implements AppThemeThemeable {
    public GBTabLayout(Context context) {
        super(context);
    }

    public GBTabLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GBTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        @IdRes int idChameleonStyleRes = StyleUtil.getChameleonStyle(this);
        if(idChameleonStyleRes == View.NO_ID) {
            return;
        }

        final @IdRes int idRow                          = R.style.GuidebookWidget_Tab;
        final @IdRes int idNavbar                       = R.style.GuidebookWidget_Tab_Navbar;

        final @IdRes int idClosestStyleRes = ChameleonStyleGraph.INSTANCE.findClosestParent(
                idChameleonStyleRes, idRow, idNavbar);

        int colorIndicator;
        int colorText;
        int colorRipple;

        // Selected tab text and the indicator share TAB_KEYLINE_SELECTED, and unselected text uses
        // TAB_TEXT. The ripple is a single colour for every state because it is built with
        // ColorStateList.valueOf.
        if(idClosestStyleRes == idRow) {
            colorIndicator = theme.get(ThemeColor.TAB_KEYLINE_SELECTED);
            colorText = theme.get(ThemeColor.TAB_TEXT);
            colorRipple = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
            setTabTextColors(colorText, colorIndicator);
            setSelectedTabIndicatorColor(colorIndicator);
            setTabRippleColor(ColorStateList.valueOf(colorRipple));
        } else if(idClosestStyleRes == idNavbar) {
            colorIndicator = theme.get(ThemeColor.NAVBAR_ICON_PRIMARY);
            colorText = theme.get(ThemeColor.NAVBAR_TEXT_SUB);
            colorRipple = theme.get(ThemeColor.NAVBAR_ICON_PRIMARY);
            setTabTextColors(colorText, colorIndicator);
            setSelectedTabIndicatorColor(colorIndicator);
            setTabRippleColor(ColorStateList.valueOf(colorRipple));
        }
    }
}
