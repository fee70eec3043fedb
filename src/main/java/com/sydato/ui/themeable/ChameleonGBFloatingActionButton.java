/*
 * Gives a floating action button its theme colors. When applyTheme receives an AppTheme, it tints
 * the button background with the app background's primary icon color and the icon image with the
 * primary button text color, whatever the style.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.sydato.chameleon.R;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = FloatingActionButton.class)
public class ChameleonGBFloatingActionButton extends GBFloatingActionButton implements AppThemeThemeable {

    public ChameleonGBFloatingActionButton(Context context) {
        super(context);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // The view must already hold an Integer under the chameleon_style tag. If the tag is
        // missing, the unboxing cast throws a NullPointerException before any tint is set.
        int style = (int) getTag(R.id.chameleon_style);
        // ColorStateList.valueOf builds a single color for every state, so pressed, focused and
        // disabled buttons all share this tint.
        setBackgroundTintList(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        setImageTintList(ColorStateList.valueOf(theme.get(ThemeColor.BUTTON_PRIMARY_TEXT)));
    }

    public ChameleonGBFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChameleonGBFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
