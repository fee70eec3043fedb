package com.sydato.android.util;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

/**
 * Colored spans for the text of feed rows and alerts.
 */
public class ClickableSpanUtil {

    /**
     * Appends text to the builder with the span over the appended part only.
     */
    public static void appendClickableSpan(SpannableStringBuilder builder, CharSequence text, Object span) {
        int start = builder.length();
        builder.append(text);
        builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * A span that draws its text in the color at the given alpha (0 to 1), underlined or not. A tap
     * on it does nothing itself: the row around it handles the tap.
     */
    public static ClickableSpan getClickableSpanColorInt(Context context, @ColorInt final int color, float alpha, final boolean underline) {
        final int spanColor = ColorUtils.setAlphaComponent(color, Math.round(alpha * 255));
        return new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(spanColor);
                ds.setUnderlineText(underline);
            }
        };
    }
}
