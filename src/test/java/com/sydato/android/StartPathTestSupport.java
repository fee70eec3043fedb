package com.sydato.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AbsSeekBar;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.home.GuideApi;
import com.sydato.android.home.HomeActivity;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;
import java.util.function.Supplier;

/**
 * What the start-path tests share: waiting (on the real clock) for what the app does once the
 * replacement server answered, and reading and touching what a user sees on a screen (the start,
 * StartApp, acts through the same): views shown, with a size, inside their window, enabled.
 */
public final class StartPathTestSupport {
    private static final long WAIT_MILLIS = 10000;

    private StartPathTestSupport() {
    }

    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        frame();
        Thread.sleep(20);
    }

    /**
     * Whether a thread other than this one runs the app's work in the background (a download, a
     * list's load, a search's filter: the app's code, or a call of its HTTP client, in any of the
     * pools, tasks and threads the app uses), asleep in none of it (a poll's or a retry's pause).
     * The replacement server's threads are not the app's, and the camera stand-in's preview hands
     * its frames to the app for as long as the camera is open, so its thread never ends its work.
     */
    static boolean backgroundBusy() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            StackTraceElement[] stack = thread.getValue();
            if (thread.getKey() == Thread.currentThread() || stack.length == 0
                    || stack[0].getClassName().equals(Thread.class.getName()) && stack[0].getMethodName().startsWith("sleep")) {
                continue;
            }
            boolean app = false;
            for (StackTraceElement frame : stack) {
                String name = frame.getClassName();
                if (name.startsWith("com.sydato.server.") || name.startsWith("io.fotoapparat.")) {
                    app = false;
                    break;
                }
                app |= name.startsWith("com.sydato.") || name.startsWith("okhttp3.RealCall");
            }
            if (app) {
                return true;
            }
        }
        return false;
    }

    /**
     * What a drawn frame moves, which this host doesn't draw: the views on screen in each window
     * compute their scroll (a drawer closing, a pager turning to a page, a scroller's fling).
     */
    static void frame() {
        for (View window : new ArrayList<>(WindowManagerGlobal.getInstance().getWindowViews())) {
            List<View> drawn = new ArrayList<>();
            collectOnScreen(window, drawn, false); // the content under an open drawer is drawn too
            for (View view : drawn) {
                view.computeScroll();
            }
        }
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
     * Taps the view on screen that shows the text or is described by it (an icon), as a user taps
     * it (see tap(View)), its lists scrolled to it first, and runs what that sets off.
     */
    static void tap(Activity activity, String text) throws InterruptedException {
        tap(activity.getWindow().getDecorView(), text);
    }

    /** Taps as above, within that part of the screen (a drawer, a page, a dialog). */
    static void tap(View root, String text) throws InterruptedException {
        View view = scrollTo(root, () -> find(root, text), StartPathTestSupport::idle);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" is not on screen:\n" + visibleText(root));
        }
        tap(view);
    }

    /**
     * Taps the view as a user does (see press): it must be on screen, with a size, enabled, inside
     * its window once its lists and scroll views are scrolled to it; runs what the tap sets off.
     */
    public static void tap(View view) throws InterruptedException {
        if (view == null) {
            throw new AssertionError("no such view");
        }
        String why = press(view);
        if (why != null) {
            throw new AssertionError(why + "; the screen shows:\n" + visibleText(view.getRootView()));
        }
        idle();
    }

    /** The first view on screen in that part of the screen that shows the text (or is described by it), or null. */
    static View find(View root, String text) {
        for (View view : viewsOnScreen(root)) {
            if ((view instanceof TextView && text.contentEquals(((TextView) view).getText()))
                    || text.contentEquals(String.valueOf(view.getContentDescription()))) {
                return view;
            }
        }
        return null;
    }

    // What a user can see and touch: the start (StartApp) and the tests act through these.

    private static final int MAX_SCROLLS = 100;

    /** What runs the app on between scrolls. */
    interface Wait {
        void run() throws InterruptedException;
    }

    /**
     * Whether a user sees the view: shown, not fully transparent (nor a parent), not under an open
     * drawer, with a width and a height, at least partly inside its window.
     */
    static boolean onScreen(View view) {
        return view.isShown() && transparent(view) == null && covered(view) == null && view.getGlobalVisibleRect(new Rect());
    }

    /** The view itself or the parent that is fully transparent (alpha 0), so no user sees it; null if none. */
    static View transparent(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getAlpha() <= 0) {
                return v;
            }
        }
        return null;
    }

    /**
     * The view itself or the parent that is a drawer layout's content while one of its drawers
     * shows: the drawer covers it, its scrim the rest, so no finger reaches it; null if none.
     */
    static View covered(View view) {
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (underOpenDrawer(v)) {
                return v;
            }
        }
        return null;
    }

    /** Whether the view is a drawer layout's content (no horizontal gravity, as its drawers have) while a drawer shows. */
    private static boolean underOpenDrawer(View view) {
        if (!(view.getParent() instanceof DrawerLayout)
                || (((DrawerLayout.LayoutParams) view.getLayoutParams()).gravity & Gravity.HORIZONTAL_GRAVITY_MASK) != 0) {
            return false;
        }
        DrawerLayout layout = (DrawerLayout) view.getParent();
        return layout.isDrawerVisible(Gravity.START) || layout.isDrawerVisible(Gravity.END);
    }

    /** The views of that part of the screen that a user sees (see onScreen), in drawing order. */
    static List<View> viewsOnScreen(View root) {
        List<View> views = new ArrayList<>();
        if (covered(root) == null) {
            collectOnScreen(root, views, true);
        }
        return views;
    }

    private static void collectOnScreen(View view, List<View> out, boolean reachable) {
        if (!view.isShown() || view.getAlpha() <= 0 || (reachable && underOpenDrawer(view))) {
            return;
        }
        if (view.getGlobalVisibleRect(new Rect())) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectOnScreen(((ViewGroup) view).getChildAt(i), out, reachable);
            }
        }
    }

    /**
     * What the lookup finds, as a user looks for it: on screen, else with the lists and scroll
     * views on screen scrolled down, then up, half their height at a time; null when it is not found.
     */
    static View scrollTo(View root, Supplier<View> lookup, Wait wait) throws InterruptedException {
        View found = lookup.get();
        for (int direction : new int[] {1, -1}) {
            for (int scrolls = 0; found == null && scrolls < MAX_SCROLLS && scroll(root, direction); scrolls++) {
                wait.run();
                found = lookup.get();
            }
        }
        return found;
    }

    /**
     * Scrolls each list or scroll view on screen that can go further that way (1 down, -1 up) by
     * half its height, as a finger's drag does: the parents it scrolls with (a header that
     * collapses) take their part first, and what is left past its end (the header expanding again).
     */
    static boolean scroll(View root, int direction) {
        boolean scrolled = false;
        for (View view : viewsOnScreen(root)) {
            int by = direction * view.getHeight() / 2;
            int[] consumed = new int[2];
            boolean nested = scrollsVertically(view) && view.startNestedScroll(View.SCROLL_AXIS_VERTICAL);
            if (nested && view.dispatchNestedPreScroll(0, by, consumed, null) && consumed[1] != 0) {
                by -= consumed[1];
                scrolled = true;
            }
            if (view.canScrollVertically(direction)) {
                if (view instanceof ListView) {
                    ((ListView) view).scrollListBy(by);
                } else {
                    view.scrollBy(0, by);
                }
                scrolled = true;
            } else if (nested && by != 0) {
                int[] before = new int[2];
                int[] after = new int[2];
                view.getLocationInWindow(before);
                view.dispatchNestedScroll(0, 0, 0, by, null);
                view.getLocationInWindow(after);
                scrolled |= before[1] != after[1];
            }
            if (nested) {
                view.stopNestedScroll();
            }
        }
        return scrolled;
    }

    /** Whether a finger's drag up or down on the view scrolls it: a vertical list or a scroll view. */
    private static boolean scrollsVertically(View view) {
        return view instanceof RecyclerView ? ((RecyclerView) view).getLayoutManager() != null
                && ((RecyclerView) view).getLayoutManager().canScrollVertically()
                : view instanceof AbsListView || view instanceof ScrollView || view instanceof NestedScrollView;
    }

    /**
     * Why a user can't touch the view, or null when they can: shown, not fully transparent, not
     * under an open drawer, with a width and a height, enabled, and at least partly inside its
     * window once the lists and scroll views holding it are scrolled to it.
     */
    static String unreachable(View view) {
        if (!view.isShown()) {
            View hidden = view;
            while (hidden.getVisibility() == View.VISIBLE && hidden.getParent() instanceof View) {
                hidden = (View) hidden.getParent();
            }
            return describe(view) + " is not shown" + (hidden != view ? " (" + describe(hidden) + " is hidden)" : "");
        }
        View clear = transparent(view);
        if (clear != null) {
            return describe(view) + " is fully transparent" + (clear != view ? " (" + describe(clear) + " is)" : "");
        }
        View under = covered(view);
        if (under != null) {
            return describe(view) + " is under the open drawer" + (under != view ? " (" + describe(under) + " is)" : "");
        }
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return describe(view) + " has no size (" + view.getWidth() + "x" + view.getHeight() + ")";
        }
        if (!view.getGlobalVisibleRect(new Rect())) {
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        }
        if (!view.getGlobalVisibleRect(new Rect())) {
            for (View outer = view; outer.getParent() instanceof View; ) {
                outer = (View) outer.getParent();
                if (outer.getWidth() <= 0 || outer.getHeight() <= 0) {
                    return describe(view) + " is inside " + describe(outer) + ", which has no size";
                }
            }
            int[] at = new int[2];
            view.getLocationInWindow(at);
            return describe(view) + " is outside its window (at " + at[0] + "," + at[1] + ", the window "
                    + view.getRootView().getWidth() + "x" + view.getRootView().getHeight() + ")";
        }
        return view.isEnabled() ? null : describe(view) + " is disabled";
    }

    /**
     * Taps the view as a user does, once it is reachable (see unreachable): the view, or the
     * nearest of its ancestors that takes taps (a list's row, a spinner, which then shows its
     * choices), is clicked, if enabled. Why it can't be tapped, or null once tapped.
     */
    static String press(View view) {
        String why = unreachable(view);
        if (why != null) {
            return why;
        }
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            View taker = v.getParent() instanceof Spinner ? (View) v.getParent() : v;
            if (taker instanceof Spinner || taker.isClickable()) {
                if (!taker.isEnabled()) {
                    return describe(taker) + " is disabled";
                }
                taker.performClick();
                return null;
            }
            if (v.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int position = list.getPositionForView(v);
                if (!list.isEnabled() || position == AdapterView.INVALID_POSITION) {
                    return describe(v) + " is a row that its list " + describe(list) + " doesn't take a tap on";
                }
                list.performItemClick(v, position, list.getItemIdAtPosition(position));
                return null;
            }
        }
        return view.performClick() ? null : "nothing takes a tap on " + describe(view);
    }

    /** The view's class and id, as a message names it. */
    static String describe(View view) {
        String name = view.getClass().getSimpleName();
        try {
            return view.getId() == View.NO_ID ? name : name + " @id/" + view.getResources().getResourceEntryName(view.getId());
        } catch (Resources.NotFoundException e) {
            return name + " #" + view.getId();
        }
    }

    /**
     * Sets a rating bar's stars or a seek bar's value as a touch does: down and up at that value's
     * place on the bar (a rating bar's star in its middle), so its listeners hear it from the user.
     * Why it can't, or null once set.
     */
    static String touchValue(AbsSeekBar bar, float value) {
        String why = unreachable(bar);
        if (why != null || (bar instanceof RatingBar && ((RatingBar) bar).isIndicator())) {
            return why != null ? why : describe(bar) + " only shows its rating";
        }
        float fraction;
        if (bar instanceof RatingBar) {
            RatingBar stars = (RatingBar) bar;
            fraction = (value - stars.getStepSize() / 2) / stars.getNumStars();
        } else {
            fraction = (value - bar.getMin()) / (bar.getMax() - bar.getMin());
        }
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        float y = bar.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        return null;
    }

    /** Touches the bar at that value (see touchValue), and runs what that sets off. */
    static void touch(AbsSeekBar bar, float value) throws InterruptedException {
        String why = touchValue(bar, value);
        if (why != null) {
            throw new AssertionError(why);
        }
        idle();
    }

    /**
     * Taps the point x, y of the view (pixels from its top left) as a finger does, once the view is
     * reachable (see unreachable) and the point inside what shows of it: a touch down and up there,
     * handed to its window, so what is drawn at that point takes it (an image map's region, a map's
     * marker or its info window). Why it can't, or null once tapped.
     */
    static String touchAt(View view, float x, float y) {
        String why = unreachable(view);
        Rect shown = new Rect();
        if (why != null || !view.getLocalVisibleRect(shown) || !shown.contains((int) x, (int) y)) {
            return why != null ? why : "the point " + (int) x + "," + (int) y + " of " + describe(view) + " is not on screen";
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at[0] + x, at[1] + y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at[0] + x, at[1] + y, 0));
        return null;
    }

    /** Taps the point of the view (see touchAt), and runs what that sets off (a tap told from a double tap). */
    static void tapAt(View view, float x, float y) throws InterruptedException {
        String why = touchAt(view, x, y);
        if (why != null) {
            throw new AssertionError(why + "; the screen shows:\n" + visibleText(view.getRootView()));
        }
        idleFor(1000);
    }

    /**
     * Swipes across the view as a user does, a pager to its next page (1) or back (-1): a finger
     * put down on it once it is reachable (see unreachable), drawn across most of its width within
     * its window and lifted; runs what that sets off until its scroll settles.
     */
    static void swipe(View view, int direction) throws InterruptedException {
        String why = unreachable(view);
        if (why != null) {
            throw new AssertionError(why + "; the screen shows:\n" + visibleText(view.getRootView()));
        }
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float from = at[0] + view.getWidth() * (direction > 0 ? 0.9f : 0.1f);
        float by = -direction * view.getWidth() * 0.8f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View window = view.getRootView();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int step = 1; step <= 10; step++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, from + by * step / 10, y, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, from + by, y, 0));
        idleFor(1000);
    }

    /**
     * Picks the visible item that matches from a toolbar's menu on screen (overflow and sub-menus
     * included), as a user picks it. Why it can't, or null once picked.
     */
    static String pickMenuItem(View root, Predicate<MenuItem> matches) {
        for (View view : viewsOnScreen(root)) {
            Menu menu = view instanceof androidx.appcompat.widget.Toolbar ? ((androidx.appcompat.widget.Toolbar) view).getMenu()
                    : view instanceof android.widget.Toolbar ? ((android.widget.Toolbar) view).getMenu() : null;
            String why = menu == null ? "none" : pick(menu, matches);
            if (!"none".equals(why)) {
                return why;
            }
        }
        return "no such item in a menu on screen";
    }

    private static String pick(Menu menu, Predicate<MenuItem> matches) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            if (item.isVisible() && matches.test(item)) {
                if (!item.isEnabled()) {
                    return "the menu item " + item.getTitle() + " is disabled";
                }
                menu.performIdentifierAction(item.getItemId(), 0);
                return null;
            }
            String why = item.isVisible() && item.hasSubMenu() ? pick(item.getSubMenu(), matches) : "none";
            if (!"none".equals(why)) {
                return why;
            }
        }
        return "none";
    }

    /** Picks the item of that id from the screen's menu (see pickMenuItem), and runs what that sets off. */
    static void menu(Activity activity, int itemId) throws InterruptedException {
        String why = pickMenuItem(activity.getWindow().getDecorView(), item -> item.getItemId() == itemId);
        if (why != null) {
            throw new AssertionError(why + ": " + activity.getResources().getResourceEntryName(itemId));
        }
        idle();
    }

    /**
     * From the launcher, Find Guides: the query typed in its search field and, once found, the
     * guide of that title tapped.
     */
    static void findGuide(Application app, String query, String title) throws Exception {
        HomeActivity home = startFromLauncher(app, HomeActivity.class);
        tap(home, app.getString(R.string.FIND_GUIDES));
        View page = home.findViewById(R.id.globalSearchView);
        type(page.findViewById(R.id.componentSearchViewEditText), query);
        waitUntil(() -> visibleText(page).contains(title));
        tap(page, title);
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

    /**
     * Types the text into the field as a user does: the field on screen (scrolled to), enabled,
     * focused first, as a tap on it does; runs what it sets off.
     */
    static void type(View field, String text) throws InterruptedException {
        String why = unreachable(field);
        if (why != null) {
            throw new AssertionError(why + "; the screen shows:\n" + visibleText(field.getRootView()));
        }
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

    /** Picasso hands its finished loads over in batches, every 200 ms of the clock. */
    static void waitForImages(BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean() && System.currentTimeMillis() - start < WAIT_MILLIS) {
            idleFor(200);
            Thread.sleep(20);
        }
    }

    /** Whether an image view in that part of the screen shows an image of that width. */
    static boolean showsImageOfWidth(View view, int width) {
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
            return ((ImageView) view).getDrawable().getIntrinsicWidth() == width;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsImageOfWidth(((ViewGroup) view).getChildAt(i), width)) {
                    return true;
                }
            }
        }
        return false;
    }

    static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean() && System.currentTimeMillis() - start < WAIT_MILLIS) {
            idle();
        }
    }

    /**
     * The text a user reads scrolling that part of the screen down to its end: what is on screen,
     * then what each scroll of its lists and scroll views brings (see scroll).
     */
    static String scrolledText(View root) throws InterruptedException {
        StringBuilder text = new StringBuilder(visibleText(root));
        for (int scrolls = 0; scrolls < MAX_SCROLLS && scroll(root, 1); scrolls++) {
            idle();
            text.append(visibleText(root));
        }
        return text.toString();
    }

    /** The text of the text views on screen (see onScreen), one a line. */
    static String visibleText(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    /** The text of the text views on screen in that part of the screen, one a line. */
    static String visibleText(View root) {
        StringBuilder text = new StringBuilder();
        for (View view : viewsOnScreen(root)) {
            if (view instanceof TextView) {
                text.append(((TextView) view).getText()).append('\n');
            }
        }
        return text.toString();
    }
}
