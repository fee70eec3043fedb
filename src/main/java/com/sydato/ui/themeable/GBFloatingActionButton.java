/*
 * Passes the three FloatingActionButton constructors straight through and adds nothing, so the
 * subclass can stand wherever a floating action button is created in code or inflated from a
 * layout.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * The floating action button that the Chameleon one themes.
 */
public class GBFloatingActionButton extends FloatingActionButton {
    public GBFloatingActionButton(Context context) {
        super(context);
    }

    public GBFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
