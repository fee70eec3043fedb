/*
 * Puts one divider under the final adapter item. getItemOffsets reserves the drawable's height
 * below it, and onDraw paints through DividerDrawing, both using the same isLast test. Since only
 * attached children are checked, nothing is drawn while the last item is off screen.
 */
package com.sydato.ui.ui.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a divider below the last row only.
 */
public class LastDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public LastDividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    private boolean isLast(RecyclerView parent, View child) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        int position = parent.getChildAdapterPosition(child);
        // With 3 items, only position 2 matches. An empty adapter gives -1, and NO_POSITION is
        // excluded first, so a detached view never matches.
        return adapter != null && position != RecyclerView.NO_POSITION && position == adapter.getItemCount() - 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (isLast(parent, view)) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        DividerDrawing.draw(canvas, parent, divider, child -> isLast(parent, child));
    }
}
