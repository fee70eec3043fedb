/*
 * Draws a rounded pill background behind the first occurrence of a given text in a styled line.
 * drawBackground runs for each line; it finds the text, measures its horizontal extent with the
 * line's paint, and fills a rounded rectangle padded by 1 dp with a 2 dp corner radius.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.LineBackgroundSpan;

import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.util.DimensionUtil;

public class HomePillSpan implements LineBackgroundSpan {
    private Context context;
    private Paint backgroundPaint;

    private int textStartIndex;
    private float textStart;
    private float textEnd;

    private RectF bounds = new RectF();
    private String currentText;
    private int margin;
    private int color;
    private int textColor;
    private int radius;

    public HomePillSpan(Context context, String currentText) {
        this.context = context;
        this.currentText = currentText;
        this.margin = DimensionUtil.dpToPx(context, 1);
        this.color = ContextCompat.getColor(context, R.color.pill_bgd);
        this.textColor = ContextCompat.getColor(context, R.color.pill_text);
        this.radius = DimensionUtil.dpToPx(context, 2);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(color);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom, CharSequence text, int start, int end, int lineNumber) {
        // Only the first occurrence in the whole text is found, so later repeats get no pill; -1
        // means no match.
        textStartIndex = text.toString().indexOf(currentText);

        if (textStartIndex > -1 && textStartIndex >= start && textStartIndex < end) {
            // Horizontal start is measured from the line start to the match. Only the line that
            // contains the match is drawn.
            textStart = paint.measureText(text, start, textStartIndex);
            textEnd = textStart + paint.measureText(text, textStartIndex, textStartIndex + currentText.length());

            // Vertical bounds come from the paint's ascent and descent around the baseline, so the
            // pill fits the font rather than the full line height.
            bounds.set(textStart - margin, baseline + paint.ascent() - margin, textEnd + margin, baseline + paint.descent() + margin);
            canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        }
    }
}
