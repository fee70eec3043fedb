/*
 * Fills a sticky-header list view's background with the theme's row background color on each
 * applyTheme call. It has no style-specific cases and calls no superclass theming.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = StickyListHeadersListView.class)
public class ChameleonGBStickyListHeadersListView extends GBStickyListHeadersListView implements AppThemeThemeable {

    public ChameleonGBStickyListHeadersListView(Context context) {
        super(context);
    }

    public ChameleonGBStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBStickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // As in the other classes here, an Integer is expected under the chameleon_style tag, and
        // a missing tag throws on unboxing.
        int style = (int) getTag(R.id.chameleon_style);
        setBackgroundColor(theme.get(ThemeColor.ROW_BGD));
    }
}
