package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.WindowInsets;
import android.widget.RelativeLayout;

/**
 * A full-screen root that hands the window insets to every child, as WindowInsetsFrameLayout does.
 */
public class WindowInsetsRelativeLayout extends RelativeLayout {

    public WindowInsetsRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        WindowInsetsFrameLayout.reapplyInsetsOnNewChild(this);
    }

    @Override
    public WindowInsets dispatchApplyWindowInsets(WindowInsets insets) {
        return WindowInsetsFrameLayout.dispatchToEveryChild(this, insets);
    }
}
