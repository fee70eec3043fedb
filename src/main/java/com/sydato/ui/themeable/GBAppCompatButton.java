/*
 * Stands in for AppCompatButton using a subclass of ChameleonGBComponentButton, so construction
 * and theming both go through that class. applyTheme here only forwards and adds no colors of its
 * own.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.sydato.chameleon.ReplacesView;
import com.sydato.ui.theme.AppTheme;

@ReplacesView(viewClass = AppCompatButton.class)
public class GBAppCompatButton extends ChameleonGBComponentButton {

    public GBAppCompatButton(Context context) {
        super(context);
    }

    public GBAppCompatButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBAppCompatButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Pure delegation: to change theming for these buttons, change ChameleonGBComponentButton.
     */
    @Override
    public void applyTheme(AppTheme theme) {
        super.applyTheme(theme);
    }
}
