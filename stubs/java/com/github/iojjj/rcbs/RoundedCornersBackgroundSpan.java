// Stand-in for rcbs (com.github.iojjj:rcbs, the rounded-corners background span), which no registry
// here serves.
package com.github.iojjj.rcbs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.LineBackgroundSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * Paints a rounded rectangle of one colour behind the text it spans, widened by the text padding
 * on each side.
 */
public class RoundedCornersBackgroundSpan implements LineBackgroundSpan {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float textPadding;
    private final float cornersRadius;

    RoundedCornersBackgroundSpan(int backgroundColor, float textPadding, float cornersRadius) {
        paint.setColor(backgroundColor);
        this.textPadding = textPadding;
        this.cornersRadius = cornersRadius;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint textPaint, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        Spanned spanned = (Spanned) text;
        int spanStart = Math.max(spanned.getSpanStart(this), start);
        int spanEnd = Math.min(spanned.getSpanEnd(this), end);
        if (spanStart >= spanEnd) {
            return;
        }
        float x = left + textPaint.measureText(text, start, spanStart);
        rect.set(x - textPadding, top, x + textPaint.measureText(text, spanStart, spanEnd) + textPadding, bottom);
        canvas.drawRoundRect(rect, cornersRadius, cornersRadius, paint);
    }

    /**
     * Joins text parts, with the separator between each two; a part given a colour gets a
     * rounded background of that colour.
     */
    public static class TextPartsBuilder {
        private final Context context;
        private final List<CharSequence> parts = new ArrayList<>();
        private final List<Integer> colors = new ArrayList<>();
        private float cornersRadius;
        private float textPadding;
        private CharSequence separator;

        public TextPartsBuilder(Context context) {
            this.context = context;
        }

        public TextPartsBuilder setCornersRadiusRes(int cornersRadiusRes) {
            cornersRadius = context.getResources().getDimension(cornersRadiusRes);
            return this;
        }

        public TextPartsBuilder setTextPadding(float textPadding) {
            this.textPadding = textPadding;
            return this;
        }

        public TextPartsBuilder setSeparator(CharSequence separator) {
            this.separator = separator;
            return this;
        }

        public TextPartsBuilder addTextPart(CharSequence text) {
            parts.add(text);
            colors.add(null);
            return this;
        }

        public TextPartsBuilder addTextPart(CharSequence text, int backgroundColor) {
            parts.add(text);
            colors.add(backgroundColor);
            return this;
        }

        public Spannable build() {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            for (int i = 0; i < parts.size(); i++) {
                if (i > 0 && separator != null) {
                    builder.append(separator);
                }
                int start = builder.length();
                builder.append(parts.get(i));
                Integer color = colors.get(i);
                if (color != null) {
                    builder.setSpan(new RoundedCornersBackgroundSpan(color, textPadding, cornersRadius), start, builder.length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return builder;
        }
    }
}
