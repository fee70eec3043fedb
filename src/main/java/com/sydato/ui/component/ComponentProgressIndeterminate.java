package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.ui.themeable.ChameleonGBProgressBar;

/**
 * A spinning progress indicator for work of unknown length, coloured by its style.
 */
public class ComponentProgressIndeterminate extends ChameleonGBProgressBar {

    public ComponentProgressIndeterminate(Context context) {
        this(context, null);
    }

    public ComponentProgressIndeterminate(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
