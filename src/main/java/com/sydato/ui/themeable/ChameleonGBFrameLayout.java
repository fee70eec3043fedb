/*
 * Colors a frame layout's background from the theme, choosing by which of four styles its
 * chameleon_style tag resolves to: toolbar, app background, row background or adjusted app
 * background. The superclass theming runs first, and then this method sets at most one background
 * color.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.Mode;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;

@ReplacesView(viewClass = FrameLayout.class)
public class ChameleonGBFrameLayout extends GBFrameLayout {

    public ChameleonGBFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // This runs first so that the background chosen below is applied after anything the
        // superclass sets.
        super.applyTheme(theme);

        int style = (int) getTag(R.id.chameleon_style);
        // The single result is tested against the four candidates in order. If it matches none of
        // them, no branch runs and the background stays as the superclass left it.
        int closestParent = ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.GuidebookWidget_Toolbar, com.sydato.ui.R.style.AppBgd, com.sydato.ui.R.style.RowBgd, com.sydato.ui.R.style.AppBgd_Adjusted);
        if (closestParent == com.sydato.ui.R.style.GuidebookWidget_Toolbar) {
            setBackgroundColor(theme.get(ThemeColor.NAVBAR_BGD));
        } else if (closestParent == com.sydato.ui.R.style.AppBgd) {
            setBackgroundColor(theme.get(ThemeColor.APP_BGD));
        } else if (closestParent == com.sydato.ui.R.style.RowBgd) {
            setBackgroundColor(theme.get(ThemeColor.ROW_BGD));
        } else if (closestParent == com.sydato.ui.R.style.AppBgd_Adjusted) {
            // AppBgd_Adjusted starts from the same APP_BGD color as AppBgd but sends it through
            // processColor instead of using it directly.
            setBackgroundColor(ColorUtil.processColor(theme.get(ThemeColor.APP_BGD), Mode.AUTO, 0.05f));
        }
    }
}
