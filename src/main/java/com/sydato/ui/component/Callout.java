/*
 * Draws a linear layout on one rounded drawable it owns, so the border colour and the fill colour
 * can be set separately without replacing the background.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;

import com.sydato.ui.R;
import com.sydato.util.DimensionUtil;

/**
 * A box that sets a message apart: its content on a rounded background with a 1dp border.
 */
public class Callout extends LinearLayout {
    private final GradientDrawable background = new GradientDrawable();
    private final int borderWidth;

    public Callout(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderWidth = DimensionUtil.dpToPx(context, 1);
        background.setCornerRadius(getResources().getDimension(R.dimen.base_corner_radius));
        setBackground(background);
    }

    public void setBorderColor(@ColorInt int color) {
        background.setStroke(borderWidth, color);
    }

    @Override
    public void setBackgroundColor(@ColorInt int color) {
        background.setColor(color);
    }
}
