/*
 * Sets the content scrim of event-style collapsing toolbars to the theme's APP_BGD, so the
 * collapsed bar shows the app background colour; toolbars whose chameleon style does not resolve
 * to CollapsingToolbar_Event keep their scrim.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = CollapsingToolbarLayout.class)
public class ChameleonGBCollapsingToolbarLayout extends GBCollapsingToolbarLayout implements AppThemeThemeable {

    public ChameleonGBCollapsingToolbarLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void applyTheme(AppTheme theme) {
        // An Integer must already be stored under chameleon_style, or this cast throws.
        int styleId = (int)getTag(R.id.chameleon_style);

        if (ChameleonStyleGraph.INSTANCE.findClosestParent(styleId, com.sydato.ui.R.style.CollapsingToolbar_Event) == com.sydato.ui.R.style.CollapsingToolbar_Event) {
            setContentScrimColor(theme.get(ThemeColor.APP_BGD));
        }
    }
}
