/*
 * Sets this divider view's background to a theme colour chosen from its chameleon style.
 * applyTheme finds which of the listed keyline styles is the nearest ancestor of the view's style
 * and maps it to a ThemeColor. The app-background keyline colour is the fallback.
 */
package com.sydato.ui.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.R3;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

public class Keyline extends View implements AppThemeThemeable {
    public Keyline(Context context) {
        super(context);
    }

    public Keyline(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public Keyline(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument View constructor exists only from Lollipop, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public Keyline(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int style = StyleUtil.getChameleonStyle(this);
        // -1 means no chameleon style could be read, and the background is then left as it is.
        if(style == -1) {
            return;
        }

        ThemeColor themeColor = ThemeColor.APP_BGD_KEYLINE;
        // Each R3 style is checked as an ancestor of this view's style; the switch maps
        // whichever is found to its theme colour. A style the switch does not list leaves the
        // app-background keyline colour.
        switch(ChameleonStyleGraph.INSTANCE.findClosestParent(style,
                R3.style.Keyline_AppBgd,
                R3.style.Keyline_Card,
                R3.style.Keyline_DrawerRow,
                R3.style.Keyline_Footer,
                R3.style.Keyline_Layer,
                R3.style.Keyline_ListHeader,
                R3.style.Keyline_Row,
                R3.style.Keyline_Cover,
                R3.style.Keyline_ButtonFooter,
                R3.style.Keyline_Navbar)) {
            case R3.style.Keyline_AppBgd:
                themeColor = ThemeColor.APP_BGD_KEYLINE;
                break;
            case R3.style.Keyline_Card:
                themeColor = ThemeColor.CARD_KEYLINE;
                break;
            case R3.style.Keyline_DrawerRow:
                themeColor = ThemeColor.DRAWER_ROW_KEYLINE;
                break;
            case R3.style.Keyline_Footer:
                themeColor = ThemeColor.FOOTER_KEYLINE;
                break;
            case R3.style.Keyline_Layer:
                themeColor = ThemeColor.LAYER_KEYLINE;
                break;
            case R3.style.Keyline_ListHeader:
                themeColor = ThemeColor.LIST_HEADER_KEYLINE;
                break;
            case R3.style.Keyline_Navbar:
                themeColor = ThemeColor.NAVBAR_KEYLINE;
                break;
            // The cover variant uses the cover's main text colour rather than a keyline colour.
            case R3.style.Keyline_Cover:
                themeColor = ThemeColor.COVER_TEXT_MAIN;
                break;
            case R3.style.Keyline_ButtonFooter:
                themeColor = ThemeColor.BUTTON_FOOTER_KEYLINE;
                break;
            case R3.style.Keyline_Row:
                themeColor = ThemeColor.ROW_KEYLINE;
                break;
        }

        // This line runs for every readable style, so applying a theme always overwrites any
        // background set in XML.
        setBackgroundColor(theme.get(themeColor));
    }
}
