/*
 * Makes LinearLayout themeable while keeping all four of its constructors. The only added
 * behaviour is applyTheme.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * Linear layout whose background follows the theme.
 */
public class GBLinearLayout extends LinearLayout implements AppThemeThemeable {
    public GBLinearLayout(Context context) {
        super(context);
    }

    public GBLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Keeps no theme of its own: each call passes the given theme to GBLayoutUtil, so the outcome
     * depends only on that theme and on the helper.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        GBLayoutUtil.setBackground(this, theme);
    }
}
