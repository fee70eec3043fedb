/*
 * Sets the bottom padding of the content child to the measured height of child 1, or of child 2
 * when child 1 measures zero. The update runs in a runnable posted after every measure pass.
 */
package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.sydato.android.R;

public class DetailsFixedActionButtonLayout extends RelativeLayout {
    private View contentView;

    public DetailsFixedActionButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        contentView = findViewById(R.id.content);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Posted rather than applied here, because changing padding during onMeasure would request
        // layout inside the current pass. Every measure posts it again.
        if (contentView != null)
            post(setPadding);
    }

    private final Runnable setPadding = new Runnable() {
        @Override
        public void run() {
            // The content's other padding is kept and only the bottom is replaced.
            final int left = contentView.getPaddingLeft();
            final int top = contentView.getPaddingTop();
            final int right = contentView.getPaddingRight();
            int bottom = getChildAt(1).getMeasuredHeight();

            // Falls back to child 2 when child 1 has zero height; at least three children are
            // required.
            if (bottom == 0)
                bottom = getChildAt(2).getMeasuredHeight();

            contentView.setPadding(left, top, right, bottom);
        }
    };
}
