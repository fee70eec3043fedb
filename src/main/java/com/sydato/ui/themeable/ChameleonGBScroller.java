/*
 * Colors a scroller's grabber with the app background's primary icon color each time applyTheme
 * runs, the same for every style.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.materialscroller.Scroller;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = Scroller.class)
public class ChameleonGBScroller extends GBScroller implements AppThemeThemeable {

    public ChameleonGBScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // This requires an Integer in the chameleon_style tag; a null tag makes the unboxing cast
        // throw.
        int style = (int) getTag(R.id.chameleon_style);
        setGrabberColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
    }
}
