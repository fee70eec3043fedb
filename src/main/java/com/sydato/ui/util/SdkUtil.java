package com.sydato.ui.util;

import android.os.Build;

/**
 * Platform version checks.
 */
public class SdkUtil {

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * View elevation (and its shadow) exists from Lollipop on.
     */
    public static boolean supportsElevation() {
        return isLollipop();
    }
}
