/*
 * Draws a rounded background plate sized to the whole view, optionally ringed by a 1dp keyline.
 * The overridden invalidate recomputes every rectangle and the path from the current width and
 * height. It runs after layout, on measure, on size change and from both setters, so onDraw only
 * reads cached geometry. setBlendColor recolors the plate, and setDrawOutline toggles the keyline
 * and shifts the inner margin.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.ui.util.LayoutUtil;
import com.sydato.util.DimensionUtil;

public class GuideFrameOverlayView extends View {

    /**
     * Sizes in dp, converted to pixels once in the constructor.
     */
    private static final float RADIUS_OUTSIDE = 4f;
    private static final float RADIUS_OUTLINE = 3.75f;
    private static final float RADIUS_INSIDE = 2.5f;

    /**
     * Starting inset of the inner rectangle, which matches the outline being on, since
     * shouldDrawOutline starts true; setDrawOutline then moves it between 2dp and 1dp.
     */
    private static final float MARGIN = 2f;

    private Paint paint, outlinePaint;
    private Path clipPath;

    private RectF bounds = new RectF();
    private RectF outlineBounds = new RectF();
    private RectF imageBounds = new RectF();

    private float radiusOutside, radiusInside, radiusOutline;
    private float margin, strokeWidth;

    private float[] outerRadii;
    private float[] innerRadii;

    private boolean shouldDrawOutline = true;

    public GuideFrameOverlayView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.layer_bgd));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        strokeWidth = DimensionUtil.dpToPx(context, 1f);

        outlinePaint = new Paint();
        outlinePaint.setColor(ContextCompat.getColor(context, R.color.layer_keyline));
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(strokeWidth);
        outlinePaint.setAntiAlias(true);

        clipPath = new Path();
        clipPath.setFillType(Path.FillType.EVEN_ODD);

        radiusInside = DimensionUtil.dpToPx(context, RADIUS_INSIDE);
        radiusOutside = DimensionUtil.dpToPx(context, RADIUS_OUTSIDE);
        innerRadii = new float[] {radiusInside, radiusInside, radiusInside, radiusInside, radiusInside, radiusInside, radiusInside, radiusInside};
        outerRadii = new float[] {radiusOutside, radiusOutside, radiusOutside, radiusOutside, radiusOutside, radiusOutside, radiusOutside, radiusOutside};

        radiusOutline = DimensionUtil.dpToPx(context, RADIUS_OUTLINE);

        margin = DimensionUtil.dpToPx(context, MARGIN);

        // In the constructor getWidth() and getHeight() are still 0, so the geometry is recomputed
        // once a layout pass has sized the view.
        LayoutUtil.afterLayout(this, new LayoutUtil.LayoutListener() {
            @Override
            public void onLayout() {
                invalidate();
            }
        });
    }

    @Override
    public void invalidate() {
        super.invalidate();

        bounds.set(0, 0, getWidth(), getHeight());

        if(shouldDrawOutline) {
            // The stroke is centered on the rectangle's edge, so insetting by half the stroke
            // keeps it inside the view; with a 3px stroke on a 48px view the rectangle runs from
            // 1.5 to 46.5.
            outlineBounds.set(strokeWidth / 2f, strokeWidth / 2f, getWidth() - strokeWidth / 2f, getHeight() - strokeWidth / 2f);
        } else {
            outlineBounds.set(0, 0, getWidth(), getHeight());
        }

        imageBounds.set(margin, margin, getWidth() - margin, getHeight() - margin);

        clipPath.reset();
        clipPath.addRoundRect(bounds, outerRadii, Path.Direction.CW);
        clipPath.addRoundRect(imageBounds, innerRadii, Path.Direction.CW);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The plate always fills the full bounds; only the keyline depends on shouldDrawOutline.
        canvas.drawRoundRect(bounds, radiusOutside, radiusOutside, paint);

        if(shouldDrawOutline) {
            canvas.drawRoundRect(outlineBounds, radiusOutline, radiusOutline, outlinePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();
    }

    /**
     * Derives the plate color by blending the given color with white through
     * ColorUtil.blendColors, using ratio 0.7 when ColorUtil.isBright accepts the color and 0.9
     * otherwise.
     */
    public void setBlendColor(@ColorInt int color) {

        float ratio;

        if(ColorUtil.isBright(color)) {
            ratio = .7f;
        } else {
            ratio = .9f;
        }

        int blendColor = ColorUtil.blendColors(color, Color.WHITE, ratio);

        paint.setColor(blendColor);
        invalidate();
    }

    /**
     * Turns the outline on or off; the image margin grows or shrinks by the stroke width accordingly.
     */
    public void setDrawOutline(boolean showOutline) {
        boolean oldValue = shouldDrawOutline;

        shouldDrawOutline = showOutline;

        // Acting only on a real change keeps margin from drifting: two calls with false in a row
        // subtract the stroke width once, not twice.
        if(showOutline != oldValue) {
            if(shouldDrawOutline) {
                margin += strokeWidth;
            } else {
                margin -= strokeWidth;
            }
            invalidate();
        }
    }
}
