/*
 * Forwards the three AppCompatImageButton constructors unchanged, so the subclass can be built in
 * code or inflated from XML, with or without a default style attribute.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageButton;

/**
 * The image button that the Chameleon image button themes.
 */
public class GBCompatImageButton extends AppCompatImageButton {
    public GBCompatImageButton(Context context) {
        super(context);
    }

    public GBCompatImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBCompatImageButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
