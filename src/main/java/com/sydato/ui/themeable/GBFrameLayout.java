/*
 * Makes FrameLayout themeable while keeping all four of its constructors. Through
 * AppThemeThemeable, it hands the applied theme to GBLayoutUtil.setBackground.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * Frame layout whose background follows the theme.
 */
public class GBFrameLayout extends FrameLayout implements AppThemeThemeable {
    public GBFrameLayout(Context context) {
        super(context);
    }

    public GBFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GBFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * The theme's inflater factory calls this when it creates the view. All colour choice lives in
     * GBLayoutUtil, so the frame, linear, relative, grid and card layouts look alike.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        GBLayoutUtil.setBackground(this, theme);
    }
}
