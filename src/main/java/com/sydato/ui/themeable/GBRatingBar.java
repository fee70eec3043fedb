/*
 * Forwards the three AppCompatRatingBar constructors and adds nothing, so the rating bar keeps
 * AppCompat's behaviour and can be inflated from XML or built in code.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRatingBar;

/**
 * The rating bar that the Chameleon rating bar themes.
 */
public class GBRatingBar extends AppCompatRatingBar {
    public GBRatingBar(Context context) {
        super(context);
    }

    public GBRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
