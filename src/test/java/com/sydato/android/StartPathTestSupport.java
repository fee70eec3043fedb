package com.sydato.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

/**
 * What the start-path tests share: waiting (on the real clock) for what the app does once the
 * replacement server answered, and reading the text a screen shows.
 */
final class StartPathTestSupport {
    private static final long WAIT_MILLIS = 10000;

    private StartPathTestSupport() {
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(20);
    }

    /** The next activity the app starts, waiting for it; null when none comes. */
    static Intent nextStartedActivity(Application app) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (System.currentTimeMillis() - start < WAIT_MILLIS) {
            idle();
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean() && System.currentTimeMillis() - start < WAIT_MILLIS) {
            idle();
        }
    }

    /** The text of the activity's visible text views, one a line. */
    static String visibleText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
