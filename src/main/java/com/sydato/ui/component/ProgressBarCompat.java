package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.ui.themeable.ChameleonGBProgressBar;

/**
 * A horizontal bar showing progress from 0 to 100, coloured by its style.
 */
public class ProgressBarCompat extends ChameleonGBProgressBar {

    public ProgressBarCompat(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
