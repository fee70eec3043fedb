/*
 * Reads the width cap once from dialog_max_width at construction, then caps each width spec before
 * the normal RelativeLayout measure, sharing one rule with BoundedLinearLayout.
 */
package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.sydato.android.R;

/**
 * A dialog's root, bounded as BoundedLinearLayout is.
 */
public class BoundedRelativeLayout extends RelativeLayout {

    private final int maxWidth;

    public BoundedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxWidth = getResources().getDimensionPixelSize(R.dimen.dialog_max_width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // A 1200px spec with a 600px cap becomes 600px in the same mode, or AT_MOST if it was
        // UNSPECIFIED.
        super.onMeasure(BoundedLinearLayout.bounded(widthMeasureSpec, maxWidth), heightMeasureSpec);
    }
}
