/*
 * Themes a GBSwipeRefreshLayout subclass. applyTheme paints the refresh spinner's background with
 * the app background color and its progress color with the app background's primary icon color,
 * the same for every style.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = SwipeRefreshLayout.class)
public class ChameleonGBSwipeRefreshLayout extends GBSwipeRefreshLayout implements AppThemeThemeable {

    /**
     * Only the one- and two-argument constructors exist, matching the ones SwipeRefreshLayout
     * itself offers.
     */
    public ChameleonGBSwipeRefreshLayout(Context context) {
        super(context);
    }

    public ChameleonGBSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        @StyleRes int style = (int) getTag(R.id.chameleon_style);
        setProgressBackgroundColorSchemeColor(theme.get(ThemeColor.APP_BGD));
        setProgressColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
    }

}
