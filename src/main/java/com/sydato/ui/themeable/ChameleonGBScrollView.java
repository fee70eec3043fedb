/*
 * Sets a scroll view's background to the theme's app background color when its style tag resolves
 * to AppBgd, and leaves it unchanged otherwise. No superclass theming is invoked.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = ScrollView.class)
public class ChameleonGBScrollView extends GBScrollView implements AppThemeThemeable {

    public ChameleonGBScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The tag must hold an Integer, or the unboxing cast throws before any style is checked.
        int style = (int) getTag(R.id.chameleon_style);
        if (ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.AppBgd) == com.sydato.ui.R.style.AppBgd) {
            setBackgroundColor(theme.get(ThemeColor.APP_BGD));
        }
    }
}
