/*
 * Makes RelativeLayout themeable while keeping all four of its constructors, including the one
 * with a style resource. Its one added behaviour is applyTheme.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * Relative layout whose background follows the theme.
 */
public class GBRelativeLayout extends RelativeLayout implements AppThemeThemeable {
    public GBRelativeLayout(Context context) {
        super(context);
    }

    public GBRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GBRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Passes the theme on unchanged to GBLayoutUtil.setBackground, the helper shared with the
     * other themeable layouts, so this view's background stays in step with theirs.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        GBLayoutUtil.setBackground(this, theme);
    }
}
