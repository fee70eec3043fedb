/*
 * Colours a chip from the row palette of the theme, whatever the chip's style: the chip fill takes
 * ROW_ICON_PRIMARY, while its text and close icon take ROW_BGD.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.chip.Chip;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = Chip.class)
public class ChameleonGBChip extends GBChip implements AppThemeThemeable {

    public ChameleonGBChip(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    public void applyTheme(AppTheme theme) {
        int styleId = (int)getTag(R.id.chameleon_style);

        // The chip background and the close icon tint take ColorStateList values, so the single
        // colour is wrapped to apply in every state; the text colour setter accepts the int
        // directly.
        setChipBackgroundColor(ColorStateList.valueOf(theme.get(ThemeColor.ROW_ICON_PRIMARY)));
        setTextColor(theme.get(ThemeColor.ROW_BGD));
        setCloseIconTint(ColorStateList.valueOf(theme.get(ThemeColor.ROW_BGD)));
    }
}
