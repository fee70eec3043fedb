/*
 * A text view whose theming is handed to GBLayoutUtil.setBackground, which receives this view and
 * the theme. The overridden color setters only call the superclass, so they behave exactly like
 * AppCompatTextView's.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.chameleon.ReplacesView;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

@ReplacesView(viewClass = AppCompatTextView.class)
public class GBCompatTextView extends AppCompatTextView implements AppThemeThemeable {

    public GBCompatTextView(Context context) {
        super(context);
    }

    public GBCompatTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public GBCompatTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        GBLayoutUtil.setBackground(this, theme);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setSupportBackgroundTintList(@Nullable ColorStateList tint) {
        super.setSupportBackgroundTintList(tint);
    }

    @Override
    public void setCompoundDrawableTintList(@Nullable ColorStateList tint) {
        super.setCompoundDrawableTintList(tint);
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }

    /**
     * Not an override: it takes a single color int and forwards it to setHintTextColor(int), which
     * uses that one color for the hint in every state.
     */
    public void setTextColorHint(int color) {
        setHintTextColor(color);
    }
}
