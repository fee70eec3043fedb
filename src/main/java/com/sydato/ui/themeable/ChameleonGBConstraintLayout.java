/*
 * Layers style-based background coloring on top of the superclass's theming. After
 * super.applyTheme, an AppBgd match gets an APP_BGD background color and a GuidebookTheme_Dialog
 * match gets a LAYER_BGD background tint.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.ReplacesView;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;

import static com.sydato.models.ThemeColor.*;

@ReplacesView(viewClass = ConstraintLayout.class)
public class ChameleonGBConstraintLayout extends GBConstraintLayout {
    public ChameleonGBConstraintLayout(Context context) {
        super(context);
    }

    public ChameleonGBConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBConstraintLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Runs first, so the colors set below are applied after whatever the superclass sets.
        super.applyTheme(theme);

        // Unboxing needs an Integer tag; a null tag throws NullPointerException.
        int styleId = (int) getTag(com.sydato.chameleon.R.id.chameleon_style);

        if ( ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
                R.style.AppBgd ) == R.style.AppBgd ) {

            setBackgroundColor(theme.get(APP_BGD));
        }

        // This check is independent of the AppBgd one: a style matching both gets the color and
        // then the tint, which ColorStateList.valueOf applies in every state.
        if ( ChameleonStyleGraph.INSTANCE.findClosestParent(styleId,
                R.style.GuidebookTheme_Dialog ) == R.style.GuidebookTheme_Dialog ) {

            setBackgroundTintList(ColorStateList.valueOf(theme.get(LAYER_BGD)));
        }
    }
}
