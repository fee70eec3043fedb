/*
 * RecyclerView with a vertical top-pinned layout that draws dividers between items and a separate
 * divider after the last item. Each is one item decoration, swapped out whenever it is set again.
 * Construction reads XML attributes: a drawable sets a divider as is, while a color builds a
 * tinted copy of the shared divider drawable, padded by start and end insets. When both are given,
 * the color wins, because it is applied afterwards and replaces the drawable decoration. The inset
 * fields remember the last insets, so a later color-only call keeps them.
 */
package com.sydato.ui.ui.recyclerview;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.annotation.Px;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.ui.R;

public class GuidebookRecyclerView extends RecyclerView {
    /**
     * The current decorations are kept so each setter can remove the old one before adding its
     * replacement; otherwise dividers would stack.
     */
    protected DividerItemDecoration dividerItemDecoration;
    protected LastDividerItemDecoration lastDividerItemDecoration;
    /**
     * Insets as last passed to the color setters, already in left/right terms, reused by
     * setDivider(int) and setLastDivider(int).
     */
    @Px protected int dividerInsetStart = 0;
    @Px protected int dividerInsetEnd = 0;
    @Px protected int lastDividerInsetStart = 0;
    @Px protected int lastDividerInsetEnd = 0;

    public GuidebookRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
        setLayoutManager(new TopPinnedLinearLayoutManager(context, VERTICAL, false));
    }

    /**
     * Read from the app and the configuration, since the view's own direction is not resolved
     * yet while the constructor runs.
     */
    private boolean isRtl() {
        // Both must hold: the app opts into RTL in its manifest, and the current locale lays out
        // right to left.
        return (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) != 0
                && getResources().getConfiguration().getLayoutDirection() == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    protected void init(AttributeSet attr) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attr, R.styleable.GuidebookRecyclerView);
        Drawable lastDivider = typedArray.getDrawable(R.styleable.GuidebookRecyclerView_gbrv_last_divider);
        if (lastDivider != null) {
            setLastDivider(lastDivider);
        }

        Drawable divider = typedArray.getDrawable(R.styleable.GuidebookRecyclerView_gbrv_divider);
        if (divider != null) {
            setDivider(divider);
        }

        // Boxed so null marks an absent attribute; hasValue decides presence, so a color whose int
        // is -1 (opaque white) still counts as set.
        Integer dividerColor = null;
        Integer lastDividerColor = null;
        if (typedArray.hasValue(R.styleable.GuidebookRecyclerView_gbrv_divider_color)) {
            dividerColor = typedArray.getColor(R.styleable.GuidebookRecyclerView_gbrv_divider_color, -1);
        }
        if (typedArray.hasValue(R.styleable.GuidebookRecyclerView_gbrv_last_divider_color)) {
            lastDividerColor = typedArray.getColor(R.styleable.GuidebookRecyclerView_gbrv_last_divider_color, -1);
        }

        int dividerInsetStart = typedArray.getDimensionPixelSize(R.styleable.GuidebookRecyclerView_gbrv_divider_inset_start, 0);
        int dividerInsetEnd = typedArray.getDimensionPixelSize(R.styleable.GuidebookRecyclerView_gbrv_divider_inset_end, 0);
        int lastDividerInsetStart = typedArray.getDimensionPixelSize(R.styleable.GuidebookRecyclerView_gbrv_last_divider_inset_start, 0);
        int lastDividerInsetEnd = typedArray.getDimensionPixelSize(R.styleable.GuidebookRecyclerView_gbrv_last_divider_inset_end, 0);

        // Example in RTL with start 16px and end 0px: the drawable gets left 0 and right 16, so
        // the gap still sits on the reading start, which is the right side.
        if (dividerColor != null) {
            // InsetDrawable insets are absolute, so swap start and end in RTL
            int originalStart = dividerInsetStart;
            dividerInsetStart = isRtl() ? dividerInsetEnd : dividerInsetStart;
            dividerInsetEnd = isRtl() ? originalStart : dividerInsetEnd;
            setDivider(dividerColor, dividerInsetStart, dividerInsetEnd);
        }

        // Same swap for the last-item divider, using its own inset attributes.
        if (lastDividerColor != null) {
            int originalLastStart = lastDividerInsetStart;
            lastDividerInsetStart = isRtl() ? lastDividerInsetEnd : lastDividerInsetStart;
            lastDividerInsetEnd = isRtl() ? originalLastStart : lastDividerInsetEnd;
            setLastDivider(lastDividerColor, lastDividerInsetStart, lastDividerInsetEnd);
        }

        // Recycled only after every attribute has been read; the array must not be used
        // afterwards.
        typedArray.recycle();
    }

    /**
     * Passing null only removes the current divider.
     */
    public void setDivider(Drawable divider) {

        if (dividerItemDecoration != null) {
            removeItemDecoration(dividerItemDecoration);
        }

        if (divider != null) {
            dividerItemDecoration = new DividerItemDecoration(divider);
            addItemDecoration(dividerItemDecoration);
        }

    }

    public void setLastDivider(Drawable divider) {

        if (lastDividerItemDecoration != null) {
            removeItemDecoration(lastDividerItemDecoration);
        }

        if (divider != null) {
            lastDividerItemDecoration = new LastDividerItemDecoration(divider);
            addItemDecoration(lastDividerItemDecoration);
        }

    }

    public Drawable tintDividerDrawable(@ColorInt int color) {
        // mutate gives this copy its own state, so the color filter does not tint other users of
        // the same divider resource.
        Drawable dividerDrawable = ContextCompat.getDrawable(getContext(), R.drawable.divider).mutate();
        // SRC_ATOP keeps the drawable's alpha shape and replaces its colors with the given one.
        dividerDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        return dividerDrawable;
    }

    public void setDivider(@ColorInt int color, @Px int insetStart, @Px int insetEnd) {
        if (dividerItemDecoration != null) {
            removeItemDecoration(dividerItemDecoration);
        }

        dividerInsetStart = insetStart;
        dividerInsetEnd = insetEnd;

        // Insets apply to left and right only, in pixels, with no vertical inset; callers pass
        // values already swapped for RTL.
        InsetDrawable insetDividerDrawable = new InsetDrawable(tintDividerDrawable(color), insetStart, 0, insetEnd, 0);

        dividerItemDecoration = new DividerItemDecoration(insetDividerDrawable);
        addItemDecoration(dividerItemDecoration);
    }

    public void setLastDivider(@ColorInt int color, @Px int insetStart, @Px int insetEnd) {
        if (lastDividerItemDecoration != null) {
            removeItemDecoration(lastDividerItemDecoration);
        }

        lastDividerInsetStart = insetStart;
        lastDividerInsetEnd = insetEnd;

        // A fresh tinted copy is built on each call, so the two divider kinds never share a
        // filter.
        InsetDrawable insetDividerDrawable = new InsetDrawable(tintDividerDrawable(color), insetStart, 0, insetEnd, 0);

        lastDividerItemDecoration = new LastDividerItemDecoration(insetDividerDrawable);
        addItemDecoration(lastDividerItemDecoration);
    }

    /**
     * Recolors while keeping the insets last applied, which are 0 before any inset call.
     */
    public void setDivider(@ColorInt int color) {
        setDivider(color, dividerInsetStart, dividerInsetEnd);
    }

    public void setLastDivider(@ColorInt int color) {
        setLastDivider(color, lastDividerInsetStart, lastDividerInsetEnd);
    }
}
