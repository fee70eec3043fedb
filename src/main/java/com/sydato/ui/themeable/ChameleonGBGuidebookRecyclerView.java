/*
 * Themes a recycler view in three independent steps, each keyed on its style tag. The last divider
 * and the regular divider both take the card keyline color for List_Card styles and the row
 * keyline color otherwise. The background is the card color for List_Card, a processed app
 * background for List_Feed, and the row background for anything else. Unlike the layout classes,
 * it calls no superclass applyTheme.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.Mode;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

@ReplacesView(viewClass = GuidebookRecyclerView.class)
public class ChameleonGBGuidebookRecyclerView extends GBGuidebookRecyclerView implements AppThemeThemeable {

    public ChameleonGBGuidebookRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(final AppTheme theme) {
        int style = (int) getTag(R.id.chameleon_style);
        // Both divider steps use this same List_Card test, so the last divider and the other
        // dividers get colors from the same keyline group.
        if (ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.List_Card) == com.sydato.ui.R.style.List_Card) {
            setLastDivider(theme.get(ThemeColor.CARD_KEYLINE));
        } else {
            setLastDivider(theme.get(ThemeColor.ROW_KEYLINE));
        }

        // Every branch of this chain sets a color, so a background is always applied here. A style
        // that matches neither candidate falls through to ROW_BGD.
        int closestParent = ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.List_Card, com.sydato.ui.R.style.List_Feed);
        if (closestParent == com.sydato.ui.R.style.List_Card) {
            setBackgroundColor(theme.get(ThemeColor.CARD_BGD));
        } else if (closestParent == com.sydato.ui.R.style.List_Feed) {
            setBackgroundColor(ColorUtil.processColor(theme.get(ThemeColor.APP_BGD), Mode.AUTO, 0.03f));
        } else {
            setBackgroundColor(theme.get(ThemeColor.ROW_BGD));
        }

        if (ChameleonStyleGraph.INSTANCE.findClosestParent(style, com.sydato.ui.R.style.List_Card) == com.sydato.ui.R.style.List_Card) {
            setDivider(theme.get(ThemeColor.CARD_KEYLINE));
        } else {
            setDivider(theme.get(ThemeColor.ROW_KEYLINE));
        }
    }
}
