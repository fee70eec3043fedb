/*
 * Stands in for ComponentButton with a subclass whose overrides each forward unchanged to
 * ComponentButton. They cover the normal and selected variants of fill, ripple, border, text and
 * drawable colors, plus the compound drawable tint. Behavior matches ComponentButton exactly; no
 * theming logic lives here, and the class does not itself declare AppThemeThemeable.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.chameleon.ReplacesView;
import com.sydato.ui.component.ComponentButton;

@ReplacesView(viewClass = ComponentButton.class)
public class GBComponentButton extends ComponentButton {

    public GBComponentButton(Context context) {
        super(context);
    }

    public GBComponentButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBComponentButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setColor(int color) {
        super.setColor(color);
    }

    @Override
    public void setColorSelected(int color) {
        super.setColorSelected(color);
    }

    @Override
    public void setRippleColor(int color) {
        super.setRippleColor(color);
    }

    @Override
    public void setRippleColorSelected(int color) {
        super.setRippleColorSelected(color);
    }

    @Override
    public void setBorderColor(int color) {
        super.setBorderColor(color);
    }

    @Override
    public void setBorderColorSelected(int color) {
        super.setBorderColorSelected(color);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    @Override
    public void setTextColorSelected(int color) {
        super.setTextColorSelected(color);
    }

    /**
     * Unlike the int setters, this takes a nullable ColorStateList, and null is passed to the
     * superclass as is.
     */
    @Override
    public void setCompoundDrawableTintList(@Nullable ColorStateList tint) {
        super.setCompoundDrawableTintList(tint);
    }

    @Override
    public void setDrawableColor(int color) {
        super.setDrawableColor(color);
    }

    @Override
    public void setDrawableColorSelected(int color) {
        super.setDrawableColorSelected(color);
    }
}
