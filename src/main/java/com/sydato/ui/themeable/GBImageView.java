/*
 * Stands in for a plain ImageView with a ChameleonGBCompatImageView subclass; its three
 * constructors forward directly and it adds no behavior.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.sydato.chameleon.ReplacesView;

@ReplacesView(viewClass = ImageView.class)
public class GBImageView extends ChameleonGBCompatImageView {

    public GBImageView(Context context) {
        super(context);
    }

    public GBImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
