package com.sydato.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.sydato.android.R;

/**
 * A dialog's root: as wide as its parent allows, but never wider than dialog_max_width.
 */
public class BoundedLinearLayout extends LinearLayout {

    private final int maxWidth;

    public BoundedLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxWidth = getResources().getDimensionPixelSize(R.dimen.dialog_max_width);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(bounded(widthMeasureSpec, maxWidth), heightMeasureSpec);
    }

    /** The width spec, cut down to maxWidth. */
    static int bounded(int widthMeasureSpec, int maxWidth) {
        if (MeasureSpec.getSize(widthMeasureSpec) <= maxWidth) {
            return widthMeasureSpec;
        }
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        return MeasureSpec.makeMeasureSpec(maxWidth, mode == MeasureSpec.UNSPECIFIED ? MeasureSpec.AT_MOST : mode);
    }
}
