/*
 * Measures as a normal image view, then forces its height to the measured width.
 */
package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An image view as tall as it is wide.
 */
public class SquareImageView extends AppCompatImageView {

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The height spec is ignored: a 300px-wide view is 300px tall even if the parent allows
        // less.
        int width = getMeasuredWidth();
        setMeasuredDimension(width, width);
    }
}
