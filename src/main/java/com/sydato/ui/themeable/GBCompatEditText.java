/*
 * Adds two colour-int setters to AppCompatEditText, one for the hint text and one for the cursor,
 * with the cursor colour handled by CursorUtil.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatEditText;

import com.sydato.util.CursorUtil;

/**
 * The edit text that the Chameleon edit text themes.
 */
public class GBCompatEditText extends AppCompatEditText {
    public GBCompatEditText(Context context) {
        super(context);
    }

    public GBCompatEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBCompatEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Despite the name, it only forwards to TextView's setHintTextColor, which takes a plain
     * colour int.
     */
    public void setTextColorHint(@ColorInt int color) {
        setHintTextColor(color);
    }

    public void setCursorColor(@ColorInt int color) {
        CursorUtil.setCursorColor(this, color);
    }
}
