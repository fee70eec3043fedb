package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.ui.component.ComponentEditText;

/**
 * The component edit text that the Chameleon one themes.
 */
public class GBComponentEditText extends ComponentEditText {
    public GBComponentEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
