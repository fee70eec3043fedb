/*
 * Subclasses the platform android.widget.Toolbar, not the AppCompat one that GBSupportToolbar
 * uses. It forwards all four constructors and has no tint handling of its own.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Toolbar;

/**
 * The platform toolbar that the Chameleon toolbar themes.
 */
public class GBToolbar extends Toolbar {
    public GBToolbar(Context context) {
        super(context);
    }

    public GBToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GBToolbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
