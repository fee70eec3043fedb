package com.sydato.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.home.GuideApi;
import com.sydato.android.home.guide_download.DownloadExtras;
import com.sydato.android.network.GuideDownloadTask;
import com.sydato.persistence.Space;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.rxdownloader.RxDownloader;

import org.robolectric.Robolectric;

import java.time.Duration;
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

    /**
     * The launcher started as a user starts the app, followed through the screens it opens
     * (the space switch, ...) until the screen of that class: that activity, set up.
     */
    static <T extends Activity> T startFromLauncher(Application app, Class<T> screen) throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        return follow(app, screen);
    }

    /**
     * Follows the screens the app opens from now on (each set up in turn) until the screen of
     * that class: that activity.
     */
    static <T extends Activity> T follow(Application app, Class<T> screen) throws Exception {
        while (true) {
            Intent next = nextStartedActivity(app);
            if (next == null) {
                throw new AssertionError("no " + screen.getSimpleName() + " opened");
            }
            Activity activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            if (screen.isInstance(activity)) {
                return screen.cast(activity);
            }
        }
    }

    /** Follows the activities the app starts from this one until the screen of that class. */
    static <T extends Activity> T follow(Application app, Activity activity, Class<T> screen) throws Exception {
        return screen.isInstance(activity) ? screen.cast(activity) : follow(app, screen);
    }

    /**
     * Taps the visible view that shows the text or is described by it (an icon), or the first of
     * its ancestors that takes taps, as a user taps it, and runs what that sets off.
     */
    static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps as above, within that part of the screen (a drawer, a page). */
    static void tap(View root, String text) throws InterruptedException {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not on screen:\n" + visibleText(root));
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** The visible text view that shows the text, or null. */
    static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if ((view instanceof TextView && text.contentEquals(((TextView) view).getText()))
                || text.contentEquals(String.valueOf(view.getContentDescription()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The guide comes onto the device through the app's own download of its bundle, into the
     * space (fetched, stored and made current).
     */
    static void download(Application app, String spaceUid, int guideId) throws Exception {
        Space space = RetrofitProvider.newBuilderApi(SpacesApi.class).getSpace(spaceUid).execute().body();
        SpacesManager.get().add(space);
        SpacesManager.get().setCurrentSpace(spaceUid);
        HomeGuide guide = RetrofitProvider.newBuilderApi(GuideApi.class).getGuideDetails(guideId, spaceUid).execute().body();
        DownloadExtras extras = new DownloadExtras.Builder().downloadMethod("link").gatingMethod("public").build();
        // The downloader reports on the main thread, so this runs it until the download ends.
        Throwable[] failure = new Throwable[1];
        boolean[] done = new boolean[1];
        RxDownloader.getInstance().download()
                .addTask(new GuideDownloadTask(app, guide, extras, spaceUid, null))
                .build()
                .subscribe(progress -> { }, error -> { failure[0] = error; done[0] = true; }, () -> done[0] = true);
        waitUntil(() -> done[0]);
        if (!done[0] || failure[0] != null) {
            throw new AssertionError("the download of guide " + guideId + " did not end well", failure[0]);
        }
    }

    /** Types the text into the field (focused first, as a tap on it does), and runs what it sets off. */
    static void type(View field, String text) throws InterruptedException {
        field.requestFocus();
        idle();
        ((TextView) field).setText(text);
        idleFor(1000);
    }

    /** Runs the main looper for that long on its clock (debounced searches, delayed posts). */
    static void idleFor(long millis) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        idle();
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean() && System.currentTimeMillis() - start < WAIT_MILLIS) {
            idle();
        }
    }

    /** The text of the activity's visible text views, one a line. */
    static String visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    /** The text of the visible text views in that part of the screen, one a line. */
    static String visibleText(View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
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
