package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shade laid over a details banner image: clear at the top, darker towards the bottom, so
 * that the toolbar and the text over the image stay readable.
 */
public class BannerOverlayBase extends View {

    public BannerOverlayBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                new int[]{Color.argb(96, 0, 0, 0), Color.TRANSPARENT, Color.argb(128, 0, 0, 0)}));
    }
}
