package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.materialscroller.Scroller;

/**
 * The fast scroller that the Chameleon scroller themes.
 */
public class GBScroller extends Scroller {
    public GBScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
