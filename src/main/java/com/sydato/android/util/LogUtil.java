package com.sydato.android.util;

import android.util.Log;

/**
 * The app's log calls, written to the Android log under the caller's tag; a null message is
 * logged as "null" rather than failing.
 */
public class LogUtil {

    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message) {
        Log.e(tag, String.valueOf(message));
    }
}
