package com.sydato.android.controller.scanner;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The viewfinder of the scanner layout, laid over its preview surface: the preview is dimmed but
 * for the centred square (three quarters of the view's shorter side) that the code is read from.
 */
public class ViewfinderView extends View {

    private static final float FRAME_PERCENT = 0.75f;

    private final Paint maskPaint = new Paint();

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(Color.argb(0x99, 0, 0, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int side = (int) (Math.min(width, height) * FRAME_PERCENT);
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        canvas.drawRect(0, 0, width, top, maskPaint);
        canvas.drawRect(0, top, left, top + side, maskPaint);
        canvas.drawRect(left + side, top, width, top + side, maskPaint);
        canvas.drawRect(0, top + side, width, height, maskPaint);
    }
}
