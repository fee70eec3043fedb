package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The swipe-to-refresh layout that the Chameleon one themes.
 */
public class GBSwipeRefreshLayout extends SwipeRefreshLayout {
    public GBSwipeRefreshLayout(Context context) {
        super(context);
    }

    public GBSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The colour of the spinning refresh indicator.
     */
    public void setProgressColor(@ColorInt int color) {
        setColorSchemeColors(color);
    }
}
