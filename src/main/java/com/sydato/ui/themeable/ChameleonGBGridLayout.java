/*
 * Sets a grid layout's background to the theme's app background color when its style tag resolves
 * to AppBgd, after the superclass has applied its own theming.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.gridlayout.widget.GridLayout;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;

@ReplacesView(viewClass = GridLayout.class)
public class ChameleonGBGridLayout extends GBGridLayout {

    public ChameleonGBGridLayout(Context context) {
        super(context);
    }

    public ChameleonGBGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        super.applyTheme(theme);
        int style = (int) getTag(R.id.chameleon_style);
        // With AppBgd as the only candidate, any other result leaves the background untouched, so
        // a grid layout whose style is unrelated to AppBgd keeps its current background.
        if (ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.AppBgd) == com.sydato.ui.R.style.AppBgd) {
            setBackgroundColor(theme.get(ThemeColor.APP_BGD));
        }
    }
}
