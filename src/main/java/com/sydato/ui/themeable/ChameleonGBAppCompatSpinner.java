/*
 * Lets a theme change recolour the drop-down popup of an AppCompat spinner. The constructors only
 * forward each combination of context, attributes, default style, mode and popup theme to the
 * parent. applyTheme then reads the view's chameleon style tag. If the shared style graph links
 * that tag to the card spinner style, applyTheme sets the popup background to the theme's ROW_BGD.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSpinner;

import com.sydato.chameleon.ChameleonStyleGraph;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AppCompatSpinner.class)
public class ChameleonGBAppCompatSpinner extends GBAppCompatSpinner implements AppThemeThemeable {

    public ChameleonGBAppCompatSpinner(Context context) { super(context); }

    public ChameleonGBAppCompatSpinner(Context context, AttributeSet attrs) { super(context, attrs); }

    public ChameleonGBAppCompatSpinner(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    public ChameleonGBAppCompatSpinner(Context context, int mode) { super(context, mode); }

    public ChameleonGBAppCompatSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) { super(context, attrs, defStyleAttr, mode); }

    public ChameleonGBAppCompatSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode, Resources.Theme popupTheme) { super(context, attrs, defStyleAttr, mode, popupTheme); }

    @Override
    public void applyTheme(AppTheme theme) {
        // An Integer must be stored under chameleon_style before applyTheme runs; a missing or
        // non-Integer tag makes this cast throw.
        int styleId = (int)getTag(R.id.chameleon_style);

        // Only spinners that resolve to GuidebookWidget_Spinner_Card are recoloured, and only
        // their popup background changes; the spinner body itself is left as it is.
        if (ChameleonStyleGraph.INSTANCE.findClosestParent(styleId, com.sydato.ui.R.style.GuidebookWidget_Spinner_Card) == com.sydato.ui.R.style.GuidebookWidget_Spinner_Card) {
            setPopupBackgroundColor(theme.get(ThemeColor.ROW_BGD));
        }
    }
}
