package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.materialscroller.AlphabetScroller;

/**
 * The alphabet scroller that the Chameleon scroller themes.
 */
public class GBAlphabetScroller extends AlphabetScroller {
    public GBAlphabetScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
