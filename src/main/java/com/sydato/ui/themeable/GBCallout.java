package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.ui.component.Callout;

/**
 * The callout that the Chameleon callout themes.
 */
public class GBCallout extends Callout {
    public GBCallout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
