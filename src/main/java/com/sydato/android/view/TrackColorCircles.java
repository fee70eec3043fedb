/*
 * Custom view that draws filled, outlined circles, one per color given to setColors, in a single
 * row running leftwards from three quarters of the view's width. There are five slots. With more
 * than five colors, it draws the colors at indices 1 to 4 and puts a tinted "more" icon in slot 0
 * instead of the first circle. Radius, margin and the outline paint are set in onSizeChanged, so
 * drawing relies on a size change having happened first. setColors rebuilds the fill paints and
 * invalidates to redraw.
 */
package com.sydato.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;

import com.sydato.android.R;

import java.util.ArrayList;
import java.util.List;

public class TrackColorCircles extends View {
    /**
     * Slot count; getCircleCenter returns null for any index at or past this value.
     */
    private static final int MAX_NUM_TACKS = 5;
    private static final int MAX_NUM_TRACK_COLUMNS = 5;
    private static final int MAX_NUM_TRACK_ROWS = 1;
    private final List<Paint> colors = new ArrayList<>();
    protected float radius;
    protected float margin;
    protected Paint strokePaint;

    public TrackColorCircles(Context context) {
        super(context);
    }

    public TrackColorCircles(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackColorCircles(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each color becomes its own anti-aliased fill Paint, kept in the same order as the input
     * list.
     */
    private void addColor(int color) {
        Paint tackColor = new Paint();
        tackColor.setColor(color);
        tackColor.setAntiAlias(true);
        tackColor.setStyle(Paint.Style.FILL);

        colors.add(tackColor);
    }

    private void drawCircle(Canvas canvas, int index, float radius) {
        float[] point = getCircleCenter(index, canvas.getWidth());
        strokePaint.setTextAlign(Paint.Align.RIGHT);

        // Fill first, then the stroke on top with the same center and radius, so the outline stays
        // visible over the fill.
        canvas.drawCircle(point[0], point[1], radius, colors.get(index));
        canvas.drawCircle(point[0], point[1], radius, strokePaint);
    }

    private void drawPlus(Canvas canvas, float radius, int index) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outHeight = options.outWidth = (int) radius * 2;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.ic_row_tracks_more, options);

        Paint filter = new Paint();
        filter.setColorFilter(new PorterDuffColorFilter(getResources().getColor(R.color.row_icon_secondary), PorterDuff.Mode.SRC_IN));

        float point[] = getCircleCenter(index, canvas.getWidth());

        // Shifting by half the bitmap's size centers the icon on the slot center instead of
        // placing its top-left corner there.
        point[0] -= bmp.getWidth() / 2;
        point[1] -= bmp.getHeight() / 2;

        canvas.drawBitmap(bmp, point[0], point[1], filter);
    }

    private float[] getCircleCenter(int index, int width) {
        if (index >= MAX_NUM_TACKS) {
            return null;
        }

        float x;
        float y;

        // With five columns and indices below five, this is always 0, so every circle sits on the
        // first row.
        int offsetRow = index / MAX_NUM_TRACK_COLUMNS;

        // circles are laid out leftwards from three quarters of the width
        x = width * 3 / 4 - index * 3 * radius;
        // Example with width 400 and radius 10: width * 3 / 4 is 300 in integer arithmetic. So
        // index 0 is at x 300, index 1 at 270 and index 4 at 180, all at y 10.
        y = radius + offsetRow * (2 * radius + margin);

        return new float[]{x, y};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Up to five colors fit in the slots. With six or more, slot 0 shows the plus icon and
        // only colors 1 to 4 are drawn.
        if (colors.size() <= MAX_NUM_TACKS) {
            for (int i = 0; i < colors.size(); ++i) {
                drawCircle(canvas, i, radius);
            }
        } else {
            for (int i = 1; i < MAX_NUM_TACKS; ++i) {
                drawCircle(canvas, i, radius);
            }

            drawPlus(canvas, radius, 0);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        Resources resources = getContext().getResources();

        radius = resources.getDimension(R.dimen.schedule_track_circle_radius);
        // margin only enters the row offset, which is zero for every slot drawn.
        margin = radius;

        strokePaint = new Paint();
        strokePaint.setColor(0x1A000000);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(getResources().getDimension(R.dimen.base_keyline_width));
    }

    public void setColors(List<Integer> colors) {
        this.colors.clear();
        for (int color : colors) {
            this.addColor(color);
        }

        // invalidate schedules onDraw so the new colors appear.
        this.invalidate();
    }
}
