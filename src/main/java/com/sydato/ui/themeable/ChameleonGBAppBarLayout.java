/*
 * Paints the app bar background with the theme's NAVBAR_BGD, but only for bars whose chameleon
 * style the shared style graph resolves to GuidebookWidget_Toolbar; other app bars keep their
 * background.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;
import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AppBarLayout.class)
public class ChameleonGBAppBarLayout extends GBAppBarLayout implements AppThemeThemeable {

    public ChameleonGBAppBarLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void applyTheme(AppTheme theme) {
        // The tag must hold an Integer under chameleon_style, or the cast throws.
        int styleId = (int)getTag(R.id.chameleon_style);

        // Only one candidate is passed, so the test passes only when the graph answers with that
        // same toolbar style; any other answer leaves the view untouched.
        if (ChameleonStyleGraph.INSTANCE.findClosestParent(styleId, com.sydato.ui.R.style.GuidebookWidget_Toolbar) == com.sydato.ui.R.style.GuidebookWidget_Toolbar) {
            int bgColor = theme.get(ThemeColor.NAVBAR_BGD);

            setBackgroundColor(bgColor);

        }
    }
}
