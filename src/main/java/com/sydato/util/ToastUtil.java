/*
 * Shows short toasts from a string resource or a text; the resource forms look up the string and
 * hand it to the text forms, which leave the toast at its default place or centre it.
 */
package com.sydato.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import androidx.annotation.StringRes;

/**
 * Shows short messages, at the bottom of the screen or in its middle.
 */
public class ToastUtil {

    public static void showToastBottom(Context context, @StringRes int message) {
        showToastBottom(context, context.getString(message));
    }

    public static void showToastBottom(Context context, CharSequence message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastCenter(Context context, @StringRes int message) {
        showToastCenter(context, context.getString(message));
    }

    public static void showToastCenter(Context context, CharSequence message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        // Zero offsets put the toast exactly in the middle of the screen.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
