/*
 * Keeps NavigationView's three constructors unchanged and adds no members, so it can be used
 * anywhere a NavigationView is built, in code or from a layout.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.navigation.NavigationView;

/**
 * The navigation view that the Chameleon one themes.
 */
public class GBNavigationView extends NavigationView {
    public GBNavigationView(Context context) {
        super(context);
    }

    public GBNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
