/*
 * A ConstraintLayout whose applyTheme hands the view and theme to GBLayoutUtil.setBackground.
 * setBackgroundColor forwards unchanged, while the background tint setter only forwards when
 * SdkUtil.isLollipop() is true.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sydato.chameleon.ReplacesView;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.SdkUtil;

@ReplacesView(viewClass = ConstraintLayout.class)
public class GBConstraintLayout extends ConstraintLayout implements AppThemeThemeable {
    public GBConstraintLayout(Context context) {
        super(context);
    }

    public GBConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    /**
     * When SdkUtil.isLollipop() returns false, the tint, null included, is silently dropped and
     * the current background tint stays.
     */
    @Override
    public void setBackgroundTintList(@Nullable ColorStateList tint) {
        if (SdkUtil.isLollipop()) {
            super.setBackgroundTintList(tint);
        }
    }

    @Override
    public void applyTheme(AppTheme theme) {
        GBLayoutUtil.setBackground(this, theme);
    }
}
