package com.sydato.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

/**
 * Facts about the device's screen.
 */
public class DisplayUtil {

    public static int dpToPx(Context context, int dp) {
        return DimensionUtil.dpToPx(context, dp);
    }

    /**
     * Configuration.ORIENTATION_PORTRAIT or ORIENTATION_LANDSCAPE, read from the system resources.
     */
    public static int getScreenOrientation() {
        return Resources.getSystem().getConfiguration().orientation;
    }

    public static boolean isXHighDensityDisplay(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi >= DisplayMetrics.DENSITY_XHIGH;
    }

    public static Display getDisplay(Context context) {
        return ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
    }

    /**
     * The view's top left corner on the screen: x, y.
     */
    public static int[] getAbsoluteViewCoords(View view) {
        int[] coords = new int[2];
        view.getLocationOnScreen(coords);
        return coords;
    }
}
