/*
 * Reserves space below each chosen row in getItemOffsets and paints the divider into it in onDraw.
 * Both steps ask the same hasDivider, so the gap and the drawing match.
 */
package com.sydato.ui.ui.recyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.bindableadapter.Decoratable;

/**
 * Draws a divider below every row but the last. An adapter that is Decoratable chooses the rows
 * that get one.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter<?> adapter = parent.getAdapter();
        // With 5 items, the last index is 4, so only positions 0 to 3 pass this check. An empty
        // adapter gives -1, which rejects every position. A view with no adapter position gets no
        // divider.
        if (adapter == null || position == RecyclerView.NO_POSITION || position >= adapter.getItemCount() - 1) {
            return false;
        }
        // An adapter that is not Decoratable gives a divider to every row that passed the check
        // above.
        return !(adapter instanceof Decoratable) || ((Decoratable) adapter).shouldDecorate(position);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Leaves the other offsets untouched, so a row without a divider gets no extra space.
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        DividerDrawing.draw(canvas, parent, divider, child -> hasDivider(parent, parent.getChildAdapterPosition(child)));
    }
}
