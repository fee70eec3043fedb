package com.sydato.util;

import android.os.Build;

/**
 * Checks of the platform version the app runs on.
 */
public class ApiLevel {

    /**
     * Whether the platform is at this API level or above.
     */
    public static boolean aboveEq(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }
}
