package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * The collapsing toolbar layout that the Chameleon one themes.
 */
public class GBCollapsingToolbarLayout extends CollapsingToolbarLayout {
    public GBCollapsingToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
