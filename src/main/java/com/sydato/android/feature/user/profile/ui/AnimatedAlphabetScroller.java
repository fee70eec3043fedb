package com.sydato.android.feature.user.profile.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.materialscroller.AlphabetScroller;

/**
 * The fast scroller of the profile's connections page: the alphabet scroller, which the page
 * detaches while the profile header is expanded and attaches to the list once it collapses.
 */
public class AnimatedAlphabetScroller extends AlphabetScroller {

    public AnimatedAlphabetScroller(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
