/*
 * Draws a round lock badge in three layers: a filled circle in the background colour, the lock
 * drawable tinted with the foreground colour, and a ring in the foreground colour on top.
 * onMeasure fixes the circle's centre and ring radius from the width. applyTheme replaces both
 * colours with card theme colours.
 */
package com.sydato.ui.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.sydato.models.ThemeColor;
import com.sydato.ui.R;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.util.DimensionUtil;

public class LockView extends AppCompatImageView implements AppThemeThemeable {

    /**
     * Ring thickness in dp, converted to pixels wherever it is used.
     */
    private static final float STROKE_WIDTH = 2;
    private int center;
    private int strokeRadius;
    private Paint backgroundPaint;
    private Paint outlinePaint;

    private int foregroundColor;
    private int backgroundColor;

    public LockView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LockView);
        try {
            // Both colours default to transparent when the XML attributes are absent.
            backgroundColor = typedArray.getColor(R.styleable.LockView_lockViewBackgroundColor, Color.TRANSPARENT);
            foregroundColor = typedArray.getColor(R.styleable.LockView_lockViewForegroundColor, Color.TRANSPARENT);

            backgroundPaint = new Paint();
            backgroundPaint.setColor(backgroundColor);
            backgroundPaint.setAntiAlias(true);

            outlinePaint = new Paint();
            outlinePaint.setColor(foregroundColor);
            outlinePaint.setAntiAlias(true);
            outlinePaint.setStyle(Paint.Style.STROKE);
            outlinePaint.setStrokeWidth(DimensionUtil.dpToPx(getContext(), STROKE_WIDTH));

            // SRC_ATOP paints the foreground colour only over the icon's opaque pixels, which
            // tints the icon.
            setColorFilter(new PorterDuffColorFilter(foregroundColor, PorterDuff.Mode.SRC_ATOP));
            setScaleType(ScaleType.CENTER);
            setImageResource(R.drawable.ic_card_lock);
        } finally {
            typedArray.recycle();
        }

        // An oval outline makes elevation shadows and outline clipping follow the circle instead
        // of the square bounds.
        setOutlineProvider(new ViewOutlineProvider() {
            @SuppressLint("NewApi")
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setOval(0, 0, view.getWidth(), view.getHeight());
            }
        });
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setLockBackgroundColor(theme.get(ThemeColor.CARD_BGD));
        setLockForegroundColor(theme.get(ThemeColor.CARD_ICON_SECONDARY));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The radius equals the centre, so the fill reaches the view's edges. It is drawn before
        // super.onDraw so the icon sits above it, and the ring is drawn last.
        canvas.drawCircle(center, center, center, backgroundPaint);
        super.onDraw(canvas);
        canvas.drawCircle(center, center, strokeRadius, outlinePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        center = width / 2;
        // The ring is stroked centred on its path, so pulling the radius in by half the stroke
        // keeps it inside the view. For example, a 96 px width with a 4 px stroke gives centre 48
        // and radius 46, so the ring spans 44 to 48.
        strokeRadius = center - DimensionUtil.dpToPx(getContext(), STROKE_WIDTH) / 2;

        // Passing the width spec twice makes the view square, so the circle fills the full height
        // too.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    public void setLockBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundPaint.setColor(backgroundColor);
    }

    public void setLockForegroundColor(int foregroundColor) {
        this.foregroundColor = foregroundColor;

        outlinePaint.setColor(foregroundColor);
        setColorFilter(new PorterDuffColorFilter(this.foregroundColor, PorterDuff.Mode.SRC_ATOP));
    }
}
