/*
 * Recolours a callout from the theme on each applyTheme call, taking the border from
 * CALLOUT_BORDER and the background from CALLOUT_BGD, with no branching on style.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.component.Callout;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = Callout.class)
public class ChameleonGBCallout extends GBCallout implements AppThemeThemeable {

    public ChameleonGBCallout(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void applyTheme(AppTheme theme) {
        // The cast needs an Integer tag under chameleon_style; without one, applyTheme throws
        // before either colour is set.
        int styleId = (int)getTag(R.id.chameleon_style);

        setBorderColor(theme.get(ThemeColor.CALLOUT_BORDER));
        setBackgroundColor(theme.get(ThemeColor.CALLOUT_BGD));
    }
}
