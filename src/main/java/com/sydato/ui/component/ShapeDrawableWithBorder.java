package com.sydato.ui.component;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;

import androidx.annotation.ColorInt;

/**
 * A shape filled with the drawable's paint and outlined with a border of its own colour and width.
 * The border is drawn inside the bounds; a width of 0 draws none.
 */
public class ShapeDrawableWithBorder extends ShapeDrawable {
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int strokeWidth;
    private int strokeColor;

    public ShapeDrawableWithBorder(Shape shape) {
        super(shape);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public int getStrokeWidth() {
        return strokeWidth;
    }

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        borderPaint.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    @ColorInt
    public int getStrokeColor() {
        return strokeColor;
    }

    public void setStrokeColor(@ColorInt int strokeColor) {
        this.strokeColor = strokeColor;
        borderPaint.setColor(strokeColor);
        invalidateSelf();
    }

    @Override
    protected void onDraw(Shape shape, Canvas canvas, Paint paint) {
        super.onDraw(shape, canvas, paint);
        if (strokeWidth <= 0) {
            return;
        }
        // The stroke is centred on the outline, so the shape is drawn half a stroke smaller on each
        // side to keep the whole border inside the bounds.
        float inset = strokeWidth / 2f;
        int count = canvas.save();
        canvas.translate(inset, inset);
        Shape borderShape;
        try {
            borderShape = shape.clone();
        } catch (CloneNotSupportedException e) {
            borderShape = shape;
        }
        borderShape.resize(getBounds().width() - strokeWidth, getBounds().height() - strokeWidth);
        borderShape.draw(canvas, borderPaint);
        canvas.restoreToCount(count);
    }
}
