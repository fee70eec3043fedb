/*
 * Makes a CardView themeable through AppThemeThemeable: applyTheme passes the theme to
 * GBLayoutUtil.setBackground, the same helper that the themeable frame, grid, linear and relative
 * layouts call.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * Card whose background follows the theme.
 */
public class GBCardView extends CardView implements AppThemeThemeable {
    public GBCardView(Context context) {
        super(context);
    }

    public GBCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        GBLayoutUtil.setBackground(this, theme);
    }
}
