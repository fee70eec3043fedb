/*
 * Recolours the alphabet scroller's bubble and grabber from the supplied AppTheme each time
 * applyTheme is called.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.materialscroller.AlphabetScroller;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AlphabetScroller.class)
public class ChameleonGBAlphabetScroller extends GBAlphabetScroller implements AppThemeThemeable {

    public ChameleonGBAlphabetScroller(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void applyTheme(AppTheme theme) {
        // An Integer must already be stored under the chameleon_style tag, or this unboxing cast
        // throws before any colour is set.
        int styleId = (int)getTag(R.id.chameleon_style);

        // The bubble and the grabber both take APP_BGD_ICON_PRIMARY, so the two parts always end
        // up the same colour under any theme.
        setBubbleColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
        setGrabberColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
    }
}
