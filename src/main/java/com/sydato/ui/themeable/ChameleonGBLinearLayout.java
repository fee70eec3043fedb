/*
 * Sets a linear layout's background to the app background color for AppBgd styles, or to the layer
 * background for GuidebookTheme_Dialog styles, after the superclass theming has run. Any other
 * style keeps its existing background.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;

@ReplacesView(viewClass = LinearLayout.class)
public class ChameleonGBLinearLayout extends GBLinearLayout {

    public ChameleonGBLinearLayout(Context context) {
        super(context);
    }

    public ChameleonGBLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChameleonGBLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The superclass theming runs before the background choice, so the color set below is the
        // last background this method applies.
        super.applyTheme(theme);
        int style = (int) getTag(R.id.chameleon_style);
        // One lookup with both candidates selects at most one branch. For example, a style that
        // resolves to GuidebookTheme_Dialog gets LAYER_BGD and never APP_BGD.
        int closestParent = ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.AppBgd, com.sydato.ui.R.style.GuidebookTheme_Dialog);
        if (closestParent == com.sydato.ui.R.style.AppBgd) {
            setBackgroundColor(theme.get(ThemeColor.APP_BGD));
        } else if (closestParent == com.sydato.ui.R.style.GuidebookTheme_Dialog) {
            setBackgroundColor(theme.get(ThemeColor.LAYER_BGD));
        }
    }
}
