/*
 * Extends GBSwitchCompat's theming: applyTheme lets the superclass apply its colors first, then
 * sets the label text to the row text color, so this color wins over any text color the superclass
 * set.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.StyleRes;
import androidx.appcompat.widget.SwitchCompat;

import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;

@ReplacesView(viewClass = SwitchCompat.class)
public class ChameleonGBSwitchCompat extends GBSwitchCompat {

    /**
     * This is the only constructor, so the switch can only be created with an AttributeSet, as in
     * layout inflation.
     */
    public ChameleonGBSwitchCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        super.applyTheme(theme);

        @StyleRes int style = (int) getTag(R.id.chameleon_style);
        setTextColor(theme.get(ThemeColor.ROW_TEXT_MAIN));
    }
}
