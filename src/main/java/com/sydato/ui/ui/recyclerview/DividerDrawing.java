/*
 * Serves both divider decorations. It walks the attached children, asks the RowFilter which rows
 * get a divider, and paints one drawable between the list's horizontal paddings.
 */
package com.sydato.ui.ui.recyclerview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider across the list's width, in the space below each chosen row.
 */
class DividerDrawing {
    interface RowFilter {
        boolean hasDivider(View child);
    }

    static void draw(Canvas canvas, RecyclerView parent, Drawable divider, RowFilter filter) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!filter.hasDivider(child)) {
                continue;
            }
            // Adds the rounded translation so the divider moves with an animating row; for
            // example, bottom 200 with translationY -12.4 puts the top at 188.
            int top = child.getBottom() + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
