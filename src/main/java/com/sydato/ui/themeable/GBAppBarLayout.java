package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The app bar layout that the Chameleon app bar themes.
 */
public class GBAppBarLayout extends AppBarLayout {
    public GBAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
