/*
 * Offers all of AppCompatSpinner's constructors, so the spinner can be built in code or inflated
 * from XML with any style, mode or popup theme. It adds one setter that takes a colour int for the
 * dropdown popup's background.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatSpinner;

/**
 * The spinner that the Chameleon spinner themes.
 */
public class GBAppCompatSpinner extends AppCompatSpinner {
    public GBAppCompatSpinner(Context context) {
        super(context);
    }

    public GBAppCompatSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBAppCompatSpinner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GBAppCompatSpinner(Context context, int mode) {
        super(context, mode);
    }

    public GBAppCompatSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode) {
        super(context, attrs, defStyleAttr, mode);
    }

    public GBAppCompatSpinner(Context context, AttributeSet attrs, int defStyleAttr, int mode,
                              Resources.Theme popupTheme) {
        super(context, attrs, defStyleAttr, mode, popupTheme);
    }

    /**
     * Wraps the colour in a new ColorDrawable on each call, which replaces any popup background
     * the style gave, such as a shaped drawable, with a flat rectangular fill.
     */
    public void setPopupBackgroundColor(@ColorInt int color) {
        setPopupBackgroundDrawable(new ColorDrawable(color));
    }
}
