package com.sydato.ui.component;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.core.StyleUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * A divider view whose colour follows its Chameleon style.
 */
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

    @TargetApi(21)
    public Keyline(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int style = StyleUtil.getChameleonStyle(this);
        // Views with no Chameleon style keep their current background.
        if(style == -1) {
            return;
        }

        ThemeColor themeColor = ThemeColor.APP_BGD_KEYLINE;
        // Each number is a style id checked as an ancestor of this view's style; the switch maps
        // whichever is found to its theme colour. An id the switch does not list leaves the
        // app-background keyline colour.
        switch(ChameleonStyleGraph.INSTANCE.findClosestParent(style,
                510,
                512,
                514,
                515,
                516,
                517,
                520,
                513,
                511,
                518)) {
            case 510:
                themeColor = ThemeColor.APP_BGD_KEYLINE;
                break;
            case 512:
                themeColor = ThemeColor.CARD_KEYLINE;
                break;
            case 514:
                themeColor = ThemeColor.DRAWER_ROW_KEYLINE;
                break;
            case 515:
                themeColor = ThemeColor.FOOTER_KEYLINE;
                break;
            case 516:
                themeColor = ThemeColor.LAYER_KEYLINE;
                break;
            case 517:
                themeColor = ThemeColor.LIST_HEADER_KEYLINE;
                break;
            case 518:
                themeColor = ThemeColor.NAVBAR_KEYLINE;
                break;
            case 513:
                themeColor = ThemeColor.COVER_TEXT_MAIN;
                break;
            case 511:
                themeColor = ThemeColor.BUTTON_FOOTER_KEYLINE;
                break;
            case 520:
                themeColor = ThemeColor.ROW_KEYLINE;
                break;
        }

        setBackgroundColor(theme.get(themeColor));
    }
}
