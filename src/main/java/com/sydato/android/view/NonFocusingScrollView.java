/*
 * ScrollView whose scroll position stays put when a child gains focus.
 */
package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that does not scroll to a child when it requests focus.
 */
public class NonFocusingScrollView extends ScrollView {
    public NonFocusingScrollView (Context context) {
        super(context);
    }

    public NonFocusingScrollView (Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NonFocusingScrollView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The empty body skips the ScrollView behaviour that scrolls to the focused child, and also
     * skips the superclass call.
     */
    @Override
    public void requestChildFocus(View child, View focused) {}
}
