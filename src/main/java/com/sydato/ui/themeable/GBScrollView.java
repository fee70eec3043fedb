package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The scroll view that the Chameleon scroll view themes.
 */
public class GBScrollView extends ScrollView {
    public GBScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
