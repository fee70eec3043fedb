package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.ui.themeable.ChameleonGBFrameLayout;

/**
 * Holds the spinner of a screen header, on a background that follows the theme.
 */
public class ComponentHeaderSpinnerContainer extends ChameleonGBFrameLayout {

    public ComponentHeaderSpinnerContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
