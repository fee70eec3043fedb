/*
 * Themes a search view mostly with navbar colors: main text for typed text, sub text for the hint,
 * and the primary icon color for the close button. The cursor instead takes the app background's
 * primary icon color. None of these colors depends on the style.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.SearchView;

import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = SearchView.class)
public class ChameleonGBSearchView extends GBSearchView implements AppThemeThemeable {

    public ChameleonGBSearchView(Context context) {
        super(context);
    }

    public ChameleonGBSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int style = (int) getTag(R.id.chameleon_style);
        // The cursor is the only part colored from the app background group; the three calls after
        // it all read navbar colors.
        setCursorColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
        setTextColor(theme.get(ThemeColor.NAVBAR_TEXT_MAIN));
        setHintColor(theme.get(ThemeColor.NAVBAR_TEXT_SUB));
        setCloseButtonTint(theme.get(ThemeColor.NAVBAR_ICON_PRIMARY));
    }
}
