/*
 * Recolors an AndroidX-based toolbar from an AppTheme, according to the style stored in the view's
 * chameleon_style tag. applyTheme runs four separate ChameleonStyleGraph lookups, each with its
 * own candidate styles, to choose the background, the icon tint, the navigation icon tint and the
 * title color. The subtitle color is fixed. Because the lookups are independent, one style can mix
 * roles: a style that resolves to Cover gets the cover overlay background and cover icon and
 * navigation tints, but still gets the navbar title color.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.Toolbar;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.Mode;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * Adjusts the toolbar colors based on which mode it is in
 */
@ReplacesView(viewClass = Toolbar.class)
public class ChameleonGBSupportToolbar extends GBSupportToolbar implements AppThemeThemeable {

    public ChameleonGBSupportToolbar(Context context) {
        super(context);
    }

    public ChameleonGBSupportToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBSupportToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The tag must hold an Integer before applyTheme runs, because a missing tag is null and
        // unboxing it throws NullPointerException.
        @StyleRes int style = (int) getTag(R.id.chameleon_style);
        // Background choice: a result equal to none of the three candidates falls through to the
        // plain NAVBAR_BGD branch.
        int closestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(style,
                com.sydato.ui.R.style.GuidebookWidget_Toolbar_Transparent,
                com.sydato.ui.R.style.GuidebookWidget_Toolbar_Cover,
                com.sydato.ui.R.style.GuidebookWidget_Toolbar_AppBgd);
        if (closestStyle == com.sydato.ui.R.style.GuidebookWidget_Toolbar_Transparent) {
            int color = theme.get(ThemeColor.NAVBAR_BGD);
            // Both non-default branches pass their theme color through ColorUtil in ALPHA mode
            // with factor 0 instead of using it directly, and differ only in the source color.
            color = ColorUtil.processColor(color, Mode.ALPHA, 0.f);
            setBackgroundColor(color);
        } else if (closestStyle == com.sydato.ui.R.style.GuidebookWidget_Toolbar_Cover) {
            int color = theme.get(ThemeColor.COVER_OVERLAY_BGD);
            color = ColorUtil.processColor(color, Mode.ALPHA, 0.f);
            setBackgroundColor(color);
        } else if (closestStyle == com.sydato.ui.R.style.GuidebookWidget_Toolbar_AppBgd) {
            setBackgroundColor(theme.get(ThemeColor.APP_BGD));
        } else {
            setBackgroundColor(theme.get(ThemeColor.NAVBAR_BGD));
        }

        // Only Cover changes the icon tint; every other style, AppBgd included, keeps the navbar
        // icon color.
        closestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.GuidebookWidget_Toolbar_Cover);
        if (closestStyle == com.sydato.ui.R.style.GuidebookWidget_Toolbar_Cover) {
            setIconTint(theme.get(ThemeColor.COVER_ICON_PRIMARY));
        } else {
            setIconTint(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY));
        }

        // The plain toolbar style is a candidate here, unlike in the background lookup, but it
        // maps to the same NAVBAR_ICON_PRIMARY as the fallback.
        closestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(style,
                com.sydato.ui.R.style.GuidebookWidget_Toolbar,
                com.sydato.ui.R.style.GuidebookWidget_Toolbar_AppBgd,
                com.sydato.ui.R.style.GuidebookWidget_Toolbar_Cover);
        if (closestStyle == com.sydato.ui.R.style.GuidebookWidget_Toolbar) {
            setNavigationIconTint(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY));
        } else if (closestStyle == com.sydato.ui.R.style.GuidebookWidget_Toolbar_AppBgd) {
            setNavigationIconTint(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
        } else if (closestStyle == com.sydato.ui.R.style.GuidebookWidget_Toolbar_Cover) {
            setNavigationIconTint(theme.get(ThemeColor.COVER_ICON_PRIMARY));
        } else {
            setNavigationIconTint(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY));
        }

        // Only AppBgd switches the title to app-background text; Cover and Transparent keep the
        // navbar text color.
        closestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.GuidebookWidget_Toolbar_AppBgd);
        if (closestStyle == com.sydato.ui.R.style.GuidebookWidget_Toolbar_AppBgd) {
            setTitleTextColor(theme.get(ThemeColor.APP_BGD_TEXT_MAIN));
        } else {
            setTitleTextColor(theme.get(ThemeColor.NAVBAR_TEXT_MAIN));
        }

        setSubtitleTextColor(theme.get(ThemeColor.NAVBAR_TEXT_SUB));
    }
}
