/*
 * Passes StickyListHeadersListView's three constructors through, including the one with a
 * defStyle, so the list can be inflated from XML or made in code and behave just like the library
 * view.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.emilsjolander.components.stickylistheaders.StickyListHeadersListView;

/**
 * The sticky-header list that the Chameleon one themes.
 */
public class GBStickyListHeadersListView extends StickyListHeadersListView {
    public GBStickyListHeadersListView(Context context) {
        super(context);
    }

    public GBStickyListHeadersListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBStickyListHeadersListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
