/*
 * A ViewPager with nothing of its own; the constructor only passes the layout's attributes on.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * The pager of a screen's tabs.
 */
public class ComponentViewPager extends ViewPager {

    public ComponentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
