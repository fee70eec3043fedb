/*
 * Tints the image of each AppCompat image button with the theme's NAVBAR_ICON_PRIMARY when
 * applyTheme runs. It does not check the chameleon style, so every instance gets the navbar icon
 * colour.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AppCompatImageButton.class)
public class ChameleonGBCompatImageButton extends GBCompatImageButton implements AppThemeThemeable {

    public ChameleonGBCompatImageButton(Context context) { super(context); }

    public ChameleonGBCompatImageButton(Context context, AttributeSet attrs) { super(context, attrs); }

    public ChameleonGBCompatImageButton(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    public void applyTheme(AppTheme theme) {
        // The tag must be an Integer under chameleon_style, or the cast throws before the tint is
        // set.
        int styleId = (int)getTag(R.id.chameleon_style);

        int color = theme.get(ThemeColor.NAVBAR_ICON_PRIMARY);

        // The colour is wrapped in a ColorStateList, so the same tint holds in pressed, focused
        // and disabled states alike.
        setSupportImageTintList(ColorStateList.valueOf(color));
    }
}
