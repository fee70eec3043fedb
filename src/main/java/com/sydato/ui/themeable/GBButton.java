/*
 * Forwards all four platform Button constructors and adds no behaviour, so code and layouts can
 * create it just like a Button. The lint suppression allows extending the platform Button rather
 * than its AppCompat one.
 */
package com.sydato.ui.themeable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The platform button that the Chameleon button themes.
 */
@SuppressLint("AppCompatCustomView")
public class GBButton extends Button {
    public GBButton(Context context) {
        super(context);
    }

    public GBButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GBButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
