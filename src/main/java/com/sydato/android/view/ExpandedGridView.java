/*
 * GridView that measures itself to its full content height instead of scrolling, stores that
 * height in its layout params, hides its scrollbar and keeps focus away from itself and its
 * children. It can optionally paint a nine-patch mask over the drawn grid.
 */
package com.sydato.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.NinePatchDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.sydato.android.R;

import java.util.ArrayList;

public class ExpandedGridView extends GridView {

    private boolean useOverlay = false;

    public ExpandedGridView(Context context) {
        super(context);
        // The whole grid is shown at full height, so there is nothing for a scrollbar to show.
        setVerticalScrollBarEnabled(false);
    }

    public ExpandedGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
    }

    public ExpandedGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setVerticalScrollBarEnabled(false);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        if (useOverlay) {
            // Drawn after super.draw, so the mask covers the grid's content; its bounds start 5
            // pixels outside the top-left corner.
            NinePatchDrawable mask = (NinePatchDrawable) this.getResources().getDrawable(R.drawable.guide_card_mask);
            mask.setBounds(-5, -5, getMeasuredWidth(), getMeasuredHeight());
            mask.draw(canvas);
        }
    }

    @Override
    public ArrayList<View> getFocusables(int direction) {
        // An empty list gives focus search no targets inside this grid.
        return new ArrayList<>();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits in a MeasureSpec beside its mode
        // bits; with AT_MOST, the grid measures its full content height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        // getLayoutParams must be non-null here, which holds once the view sits in a parent.
        this.getLayoutParams().height = this.getMeasuredHeight();
    }

    @Override
    protected boolean onRequestFocusInDescendants(int direction, Rect previouslyFocusedRect) {
        return true;
    }

    public void setUseOverlay(boolean useOverlay) {
        this.useOverlay = useOverlay;
    }
}
