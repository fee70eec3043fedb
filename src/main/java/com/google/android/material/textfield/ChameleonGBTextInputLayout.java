package com.google.android.material.textfield;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

/**
 * A text field's frame with its floating hint: the hint in the theme's secondary text colour,
 * raised above the field in the primary icon colour, which also draws the box outline.
 */
public class ChameleonGBTextInputLayout extends TextInputLayout implements AppThemeThemeable {

    public ChameleonGBTextInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setDefaultHintTextColor(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_TEXT_SUB)));
        setHintTextColor(ColorStateList.valueOf(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)));
        setBoxStrokeColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
    }
}
