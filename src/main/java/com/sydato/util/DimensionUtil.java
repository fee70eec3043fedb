package com.sydato.util;

import android.content.Context;

/**
 * Converts between density-independent pixels and screen pixels, rounded to whole pixels.
 */
public class DimensionUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        return pxToDp(context, (float) px);
    }
}
