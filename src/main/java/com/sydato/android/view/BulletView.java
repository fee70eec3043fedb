/*
 * Asks for a dot size converted from dp plus padding when measured, and paints a filled
 * anti-aliased circle in the row icon colour inside the padding when drawn.
 */
package com.sydato.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sydato.android.R;

/**
 * A round marker (an unread message, a separator between two texts): a filled circle as large as
 * the view's smaller side (6dp unless the layout sizes it), centred.
 */
public class BulletView extends View {

    private static final int DIAMETER_DP = 6;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BulletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(context, R.color.row_icon_primary));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Converts dp to pixels by screen density: at density 2.0 the diameter is 12px, and the
        // cast drops any fraction.
        int diameter = (int) (DIAMETER_DP * getResources().getDisplayMetrics().density);
        // resolveSize keeps the wanted size unless the parent's spec is EXACTLY, or AT_MOST a
        // smaller limit.
        int height = resolveSize(diameter + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(diameter + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the smaller inner side keeps the dot round in a non-square view: a 20x12 content
        // area gives radius 6.
        float radius = Math.min(w, h) / 2f;
        canvas.drawCircle(getPaddingLeft() + w / 2f, getPaddingTop() + h / 2f, radius, paint);
    }
}
