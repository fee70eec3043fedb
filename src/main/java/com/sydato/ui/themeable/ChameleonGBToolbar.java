/*
 * Recolors a framework android.widget.Toolbar, not the AndroidX one, from an AppTheme. applyTheme
 * always uses navbar colors for the title and subtitle. A single ChameleonStyleGraph lookup
 * against the Transparent and Cover styles chooses the background. Unlike the support toolbar,
 * there is no AppBgd case here, and icon tints are never touched.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

import androidx.annotation.StyleRes;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.Mode;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * Adjusts the toolbar colors based on which mode it is in
 */
@ReplacesView(viewClass = Toolbar.class)
public class ChameleonGBToolbar extends GBToolbar implements AppThemeThemeable {

    public ChameleonGBToolbar(Context context) {
        super(context);
    }

    public ChameleonGBToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ChameleonGBToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Reading the tag unboxes it, so the tag must be set before applyTheme or a
        // NullPointerException follows.
        @StyleRes int style = (int) getTag(R.id.chameleon_style);
        setTitleTextColor(theme.get(ThemeColor.NAVBAR_TEXT_MAIN));

        int closestStyle = ChameleonStyleGraph.INSTANCE.findClosestParent(style,
                com.sydato.ui.R.style.GuidebookWidget_Toolbar_Transparent,
                com.sydato.ui.R.style.GuidebookWidget_Toolbar_Cover);
        // Transparent and Cover both run their color through ColorUtil in ALPHA mode with factor
        // 0; they differ only in the source color, NAVBAR_BGD versus COVER_OVERLAY_BGD.
        if (closestStyle == com.sydato.ui.R.style.GuidebookWidget_Toolbar_Transparent) {
            int color = theme.get(ThemeColor.NAVBAR_BGD);
            color = ColorUtil.processColor(color, Mode.ALPHA, 0.f);
            setBackgroundColor(color);
        } else if (closestStyle == com.sydato.ui.R.style.GuidebookWidget_Toolbar_Cover) {
            int color = theme.get(ThemeColor.COVER_OVERLAY_BGD);
            color = ColorUtil.processColor(color, Mode.ALPHA, 0.f);
            setBackgroundColor(color);
        } else {
            // Reached for any style that resolves to neither candidate.
            setBackgroundColor(theme.get(ThemeColor.NAVBAR_BGD));
        }

        setSubtitleTextColor(theme.get(ThemeColor.NAVBAR_TEXT_SUB));
    }

}
