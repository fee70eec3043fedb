/*
 * Adds hint-colour and cursor-colour setters to ComponentEditText under the same names
 * GBCompatEditText uses. The only constructor takes attributes, so the view is meant to be
 * inflated from a layout.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;

import com.sydato.ui.component.ComponentEditText;
import com.sydato.util.CursorUtil;

/**
 * The component edit text that the Chameleon one themes.
 */
public class GBComponentEditText extends ComponentEditText {
    public GBComponentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextColorHint(@ColorInt int color) {
        setHintTextColor(color);
    }

    public void setCursorColor(@ColorInt int color) {
        CursorUtil.setCursorColor(this, color);
    }
}
