package com.sydato.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.sydato.server.GuideServer;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.List;

/**
 * The start command (see README): runs the app in its host. Robolectric creates the manifest's
 * application; this launches the launcher activity (or, given -Dlink=..., hands the link to the app
 * as an ACTION_VIEW intent), runs the main looper, prints the visible text of the screen it shows
 * and writes a PNG of it to target/start.png. The app talks to the replacement server (stubs/,
 * GuideServer) on this machine: it is started first, and the app's settings point at it
 * (api_environment EXTERNAL, host_ip the loopback address). Not part of the test run: build/start
 * runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        say("Application: " + app.getClass().getName());
        GuideServer.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("api_environment", app.getString(R.string.EXTERNAL))
                .putString("host_ip", InetAddress.getLoopbackAddress().getHostAddress())
                .commit();
        String link = System.getProperty("link", "");
        Intent intent;
        if (link.isEmpty()) {
            intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                say("The start stops here: no launcher activity is in the build yet.");
                return;
            }
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
            if (found.isEmpty()) {
                say("The start stops here: no activity in the build takes the link " + link + ".");
                return;
            }
            intent.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        }
        Class<? extends Activity> first = activityClass(intent);
        if (first == null) {
            return;
        }
        Activity activity;
        try {
            activity = Robolectric.buildActivity(first, intent).setup().get();
        } catch (RuntimeException e) {
            // A screen the start needs is not built yet (no launcher takes the link, ...).
            say("The start stops here: " + first.getSimpleName() + " failed: " + e);
            return;
        }
        // Follow the activities the app starts on its own until one stays on screen; an activity
        // may start the next one only once the server answered.
        for (int hops = 0; hops < 10; hops++) {
            // A screen that finishes hands over to another one: it may wait for the server first.
            Intent next = null;
            long start = System.currentTimeMillis();
            while (next == null && System.currentTimeMillis() - start
                    < (activity.isFinishing() ? WAIT_MILLIS : STAY_MILLIS)) {
                next = nextStarted(app, activity);
            }
            if (next == null || next.getComponent() == null) {
                break;
            }
            say("Started: " + next.getComponent().getClassName());
            Class<? extends Activity> nextClass = activityClass(next);
            if (nextClass == null) {
                return;
            }
            activity = Robolectric.buildActivity(nextClass, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Let the screen load what it asks the server for.
        long until = System.currentTimeMillis() + SETTLE_MILLIS;
        while (System.currentTimeMillis() < until) {
            idle();
        }
        say("Screen: " + activity.getClass().getName());
        View root = activity.getWindow().getDecorView();
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        say(text.toString());
        writePng(root, new File("target/start.png"));
        say("Wrote target/start.png");
    }

    private static final long WAIT_MILLIS = 10000;
    private static final long STAY_MILLIS = 1000;
    private static final long SETTLE_MILLIS = 3000;

    /** The intent's activity class; null (and said) when it is not in the build yet. */
    private static Class<? extends Activity> activityClass(Intent intent) {
        String name = intent.getComponent().getClassName();
        try {
            return Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            say("The start stops here: the screen " + name + " is not in the build yet.");
            return null;
        }
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(50);
    }

    private static Intent nextStarted(Application app, Activity activity) throws InterruptedException {
        idle();
        Intent next = shadowOf(app).getNextStartedActivity();
        return next != null ? next : shadowOf(activity).getNextStartedActivity();
    }

    private static void collectText(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence t = ((TextView) view).getText();
            if (t != null && t.length() > 0) {
                out.append("  ").append(t).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), out);
            }
        }
    }

    private static void writePng(View root, File file) throws Exception {
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void say(String text) {
        for (String line : text.split("\n")) {
            System.out.println("[start] " + line);
        }
    }
}

