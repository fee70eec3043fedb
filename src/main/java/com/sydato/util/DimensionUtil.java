package com.sydato.util;

import android.content.Context;

/**
 * Converts between density-independent pixels and screen pixels (screen pixels rounded to whole ones).
 */
public class DimensionUtil {

    public static int dpToPx(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static float pxToDp(Context context, float px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static float pxToDp(Context context, int px) {
        return pxToDp(context, (float) px);
    }
}
