/*
 * Makes the AndroidX GridLayout themeable, with its three constructors. Applying the theme goes
 * through GBLayoutUtil.setBackground, as in the other themed layouts, so a change there affects
 * all of them.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.gridlayout.widget.GridLayout;

import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * Grid layout whose background follows the theme.
 */
public class GBGridLayout extends GridLayout implements AppThemeThemeable {
    public GBGridLayout(Context context) {
        super(context);
    }

    public GBGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        GBLayoutUtil.setBackground(this, theme);
    }
}
