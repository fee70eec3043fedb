package com.sydato.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsSeekBar;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.snackbar.SnackbarContentLayout;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonParser;
import com.sydato.android.util.AppStateUtil;
import com.sydato.server.TestServer;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.function.Predicate;

/**
 * The start command (see README): runs the app in its host. Robolectric creates the manifest's
 * application; this launches the launcher activity (or, given -Dlink=..., hands the link to the app
 * as an ACTION_VIEW intent), then carries out the steps given in -Dsteps (one a line: tap, tapat, type,
 * menu, drawer, back, wait, camera, push, location, date, allow, pick; see steps) on the screen
 * then showing, as a user would: on views shown, with a size, inside the window and enabled.
 * After the start and after each step it follows the activities the app starts and finishes, runs
 * the main looper until the screen settles, and prints the screen's class and visible text (a
 * dialog on top included), then the toasts, snackbars and notifications shown meanwhile; at the
 * end it writes a PNG of the last screen to target/start.png. A step that finds nothing to act on
 * stops the run, which then fails. The app talks to the replacement server (stubs/,
 * GuideServer) on this machine: it is started first, and the app's settings point at it. Not part
 * of the test run: build/start runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = FreshProcessApplication.class)
public class StartApp {

    private static final long WAIT_MILLIS = 10000;
    private static final long SETTLE_MILLIS = 3000;
    private static final long BACKGROUND_MILLIS = 60000;

    /** What a step does with its argument (the text after "name:"); false: nothing to act on. */
    private interface Step {
        boolean run(String argument) throws Exception;
    }

    /** The steps by name; a new step is one more line here and its method. */
    private final Map<String, Step> steps = new LinkedHashMap<>();

    {
        steps.put("tap", this::tap);
        steps.put("tapat", this::tapAt);
        steps.put("type", this::type);
        steps.put("menu", this::menu);
        steps.put("drawer", argument -> drawer());
        steps.put("back", argument -> back());
        steps.put("wait", this::waitFor);
        steps.put("camera", this::camera);
        steps.put("push", this::push);
        steps.put("location", this::location);
        steps.put("date", this::date);
        steps.put("allow", argument -> allow());
        steps.put("pick", this::pick);
    }

    private Application app;
    /** The activities on screen, the top one first. */
    private final Deque<ActivityController<? extends Activity>> screens = new ArrayDeque<>();
    /** The one activity that is resumed (the top one, unless it was just ended); the others are stopped. */
    private ActivityController<? extends Activity> resumed;
    /**
     * The request of each activity started for a result (the activity that asked, its intent),
     * to hand its result back when it ends; one started with FORWARD_RESULT takes over its starter's.
     */
    private final Map<Activity, Request> startedForResult = new HashMap<>();
    /** The app's request to a screen outside it (the system's picker) that is not answered yet. */
    private Request outside;
    /** The permission request already answered (allow). */
    private Object permissionsAnswered;
    /** The activities started beneath another one and not created yet. */
    private final Set<ActivityController<? extends Activity>> notCreated = new HashSet<>();
    private int toastsShown;
    /** What each posted notification (by its tag and id) showed when it was printed last. */
    private final Map<String, String> notificationsShown = new HashMap<>();
    /** The snackbars seen during the step, printed after it; the snackbar views already seen. */
    private final List<String> messages = new ArrayList<>();
    private final Set<View> snackbarsSeen = Collections.newSetFromMap(new WeakHashMap<>());

    private static final class Request {
        final Activity from;
        final Intent intent;

        Request(Activity from, Intent intent) {
            this.from = from;
            this.intent = intent;
        }
    }

    @Test
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        say("Application: " + app.getClass().getName());
        TestServer.startFor(app);
        // The app's start again, with its settings now pointing at this machine's server: what it
        // made at its start (the permission checks, the update checks) keeps the address it had.
        AppStateUtil.onAppCreate(app);
        bindServices();
        // The device has a camera, as a phone has (the camera step gives it its pictures).
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Sounds play (MediaPlayer's shadow plays each for half a second), as the scanner's do.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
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
            if (component(intent) == null) {
                say("The start stops here: no activity in the build takes the link " + link + ".");
                return;
            }
        }
        Class<? extends Activity> first = activityClass(component(intent));
        try {
            resumed = Robolectric.buildActivity(first, intent).setup();
            screens.push(resumed);
        } catch (RuntimeException e) {
            // A screen the start needs is not built yet (no launcher takes the link, ...).
            say("The start stops here: " + first.getSimpleName() + " failed: " + e);
            return;
        }
        settle();
        showScreen();
        for (String step : System.getProperty("steps", "").split("\n")) {
            if (!step.isEmpty()) {
                carryOut(step);
            }
        }
        writePng(new File("target/start.png"));
        say("Wrote target/start.png");
    }

    private void carryOut(String step) throws Exception {
        say("Step: " + step);
        int colon = step.indexOf(':');
        Step action = steps.get(colon < 0 ? step : step.substring(0, colon));
        if (action == null) {
            stop("No such step: " + step + " (steps: " + String.join(", ", steps.keySet()) + ").");
        }
        boolean acted;
        try {
            acted = action.run(colon < 0 ? "" : step.substring(colon + 1));
        } catch (RuntimeException e) {
            say("Failed on " + step + ": " + e);
            throw e;
        }
        if (!acted) {
            stop("Nothing to act on for " + step + " on this screen:");
        }
        settle();
        showScreen();
    }

    /** Says why the run stops, shows the screen and fails the run. */
    private void stop(String why) throws Exception {
        say(why);
        showScreen();
        writePng(new File("target/start.png"));
        say("Wrote target/start.png");
        throw new AssertionError(why);
    }

    // The steps.

    /**
     * Clicks the view on screen showing that text or content description, or with that id
     * (@id/NAME), as a user does (StartPathTestSupport.press): shown, with a size, inside the
     * window, enabled.
     */
    private boolean tap(String target) throws Exception {
        View view = target.startsWith("@id/") ? withId(target) : find(v -> target.equals(label(v)));
        if (view == null) {
            return false;
        }
        String why = StartPathTestSupport.press(view);
        if (why != null) {
            say("It shows " + target + ", but a user can't tap it: " + why + ".");
            return false;
        }
        return true;
    }

    /**
     * tapat:@id/NAME=X,Y taps the point of that view at X, Y (fractions of its width and height,
     * from its top left) as a finger does (StartPathTestSupport.touchAt): what is drawn there takes
     * it (an image map's region, a map's marker or its info window).
     */
    private boolean tapAt(String argument) throws Exception {
        int equals = argument.indexOf('=');
        String[] at = argument.substring(equals + 1).split(",");
        View view = equals < 0 || at.length != 2 ? null : withId(argument.substring(0, equals));
        if (view == null) {
            return false;
        }
        String why = StartPathTestSupport.touchAt(view, Float.parseFloat(at[0]) * view.getWidth(), Float.parseFloat(at[1]) * view.getHeight());
        if (why != null) {
            say("A user can't tap " + argument + ": " + why + ".");
            return false;
        }
        return true;
    }

    /**
     * type:@id/NAME=TEXT sets the text of that field (or of the field inside it) as typing does;
     * on a rating bar or a seek bar, its value (type:@id/stars=4), as a touch on it does.
     */
    private boolean type(String argument) throws Exception {
        int equals = argument.indexOf('=');
        if (equals < 0) {
            return false;
        }
        View view = withId(argument.substring(0, equals));
        String value = argument.substring(equals + 1);
        // Of several fields of that id on screen (a survey's answers), a user types into the first blank one.
        for (View same : view == null ? new ArrayList<View>() : onScreen(root())) {
            TextView blank = same.getId() == view.getId() ? field(same) : null;
            if (blank != null && blank.length() == 0) {
                view = same;
                break;
            }
        }
        String why;
        if (view instanceof AbsSeekBar) {
            why = StartPathTestSupport.touchValue((AbsSeekBar) view, Float.parseFloat(value));
        } else {
            TextView field = view == null ? null : field(view);
            if (field == null) {
                return false;
            }
            why = StartPathTestSupport.unreachable(field);
            if (why == null) {
                field.requestFocus();
                field.setText(value);
                if (field instanceof EditText) {
                    ((EditText) field).setSelection(field.length());
                }
            }
        }
        if (why != null) {
            say("A user can't type into " + argument.substring(0, equals) + ": " + why + ".");
            return false;
        }
        return true;
    }

    /** The view itself if it shows text, else the first field inside it on screen, or null. */
    private static TextView field(View view) {
        return view instanceof TextView ? (TextView) view
                : (TextView) first(view, v -> v instanceof EditText && StartPathTestSupport.onScreen(v));
    }

    /** Picks the item of that title from a toolbar's menu on screen (overflow and sub-menus included), if enabled. */
    private boolean menu(String title) {
        String why = StartPathTestSupport.pickMenuItem(root(), item -> title.equals(String.valueOf(item.getTitle())));
        if (why != null) {
            say("Menu " + title + ": " + why + ".");
        }
        return why == null;
    }

    /** Opens the navigation drawer of the screen. */
    private boolean drawer() {
        DrawerLayout layout = (DrawerLayout) first(top().getWindow().getDecorView(), v -> v instanceof DrawerLayout);
        if (layout == null) {
            return false;
        }
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
                layout.openDrawer(child, false);
                return true;
            }
        }
        return false;
    }

    private boolean back() {
        Dialog dialog = dialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else if (popup() != null) {
            popup().dismiss();
        } else {
            top().onBackPressed();
        }
        return true;
    }

    private boolean waitFor(String seconds) throws InterruptedException {
        long until = System.currentTimeMillis() + (long) (Double.parseDouble(seconds) * 1000);
        while (System.currentTimeMillis() < until) {
            idle();
        }
        return true;
    }

    /** From now on the camera stand-in's preview frames come from that image file; the app may use the camera. */
    private boolean camera(String file) {
        File image = new File(file).getAbsoluteFile();
        if (!image.canRead()) {
            say("No such image file: " + image);
            return false;
        }
        System.setProperty("fotoapparat.previewImage", image.getPath());
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        return true;
    }

    /**
     * From now on the device is at LATITUDE,LONGITUDE (as its GPS reports it), and the app may use
     * the location.
     */
    private boolean location(String place) {
        String[] parts = place.split(",");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(Double.parseDouble(parts[0]));
        location.setLongitude(Double.parseDouble(parts[1]));
        location.setTime(System.currentTimeMillis());
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        return true;
    }

    /**
     * From now on the device's date is that day (YYYY-MM-DD, its time of day going on), as the
     * app's Joda dates (DateTime.now) read it: a day of a guide's sessions, say.
     */
    private boolean date(String day) {
        DateTime now = DateTime.now();
        DateTime then = LocalDate.parse(day).toDateTime(now.toLocalTime());
        DateTimeUtils.setCurrentMillisOffset(then.getMillis() - now.getMillis());
        return true;
    }

    /**
     * Answers the app's pending permission request as a user who allows it in the system's dialog:
     * the permissions are granted and the answer handed back to the activity that asked (paused
     * while the system's dialog is over it).
     */
    private boolean allow() {
        for (ActivityController<? extends Activity> screen : screens) {
            Activity activity = screen.get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request == null || request == permissionsAnswered) {
                continue;
            }
            permissionsAnswered = request;
            say("Allowed: " + String.join(", ", request.requestedPermissions));
            shadowOf(app).grantPermissions(request.requestedPermissions);
            int[] granted = new int[request.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            boolean paused = screen == resumed;
            if (paused) {
                screen.pause();
            }
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            if (paused) {
                screen.resume();
            }
            return true;
        }
        say("No permission request is waiting for an answer.");
        return false;
    }

    /**
     * Answers the app's pending request to the system's picker (an image, a video) with that file
     * (a path relative to the project's folder), handed back as a content uri, as the picker does.
     */
    private boolean pick(String file) {
        File picked = new File(file).getAbsoluteFile();
        if (outside == null || !picked.canRead()) {
            say(outside == null ? "No request to the system's picker is waiting for an answer." : "No such file: " + picked);
            return false;
        }
        Uri uri = PickedFiles.uriOf(picked);
        say("Picked: " + uri);
        shadowOf(outside.from).receiveResult(outside.intent, Activity.RESULT_OK,
                new Intent().setData(uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION));
        outside = null;
        return true;
    }

    /**
     * Hands the app's push service (the manifest's service for Firebase messages) a push whose data
     * are the JSON object in that file, as Firebase Cloud Messaging delivers one.
     */
    private boolean push(String file) throws Exception {
        File json = new File(file).getAbsoluteFile();
        List<ResolveInfo> services = app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0);
        if (!json.canRead() || services.isEmpty()) {
            say(services.isEmpty() ? "The app has no push service." : "No such push file: " + json);
            return false;
        }
        RemoteMessage.Builder push = new RemoteMessage.Builder(app.getPackageName() + "@fcm.googleapis.com");
        JsonParser.parseString(new String(Files.readAllBytes(json.toPath()), StandardCharsets.UTF_8)).getAsJsonObject()
                .entrySet().forEach(field -> push.addData(field.getKey(), field.getValue().getAsString()));
        Class<? extends FirebaseMessagingService> service =
                Class.forName(services.get(0).serviceInfo.name).asSubclass(FirebaseMessagingService.class);
        Robolectric.buildService(service).create().get().onMessageReceived(push.build());
        return true;
    }

    // Finding views on the screen: the dialog on top, else the top activity.

    private View root() {
        Dialog dialog = dialog();
        PopupWindow popup = popup();
        return dialog != null ? dialog.getWindow().getDecorView()
                : popup != null ? popup.getContentView().getRootView() : top().getWindow().getDecorView();
    }

    /**
     * The last (topmost) view on screen that matches; the lists and scroll views on screen are
     * scrolled down, then up, to find one further away.
     */
    private View findOnScreen(Predicate<View> matches) throws InterruptedException {
        return StartPathTestSupport.scrollTo(root(), () -> {
            View found = null;
            for (View view : onScreen(root())) {
                if (matches.test(view)) {
                    found = view;
                }
            }
            return found;
        }, this::idle);
    }

    /** The views of that window that are shown and at least partly on screen, in drawing order. */
    private static List<View> onScreen(View root) {
        return StartPathTestSupport.viewsOnScreen(root);
    }

    private static View first(View root, Predicate<View> matches) {
        List<View> views = new ArrayList<>();
        if (root != null) {
            collect(root, views, matches);
        }
        return views.isEmpty() ? null : views.get(0);
    }

    private static void collect(View view, List<View> out, Predicate<View> matches) {
        if (matches.test(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, matches);
            }
        }
    }

    /** The text a view shows, or else its content description; null when it has neither. */
    private static String label(View view) {
        CharSequence text = view instanceof TextView ? ((TextView) view).getText() : null;
        if (text == null || text.length() == 0) {
            text = view.getContentDescription();
        }
        return text == null || text.length() == 0 ? null : text.toString().trim();
    }

    /** The view on screen with the id @id/NAME; null when there is none. */
    private View withId(String name) throws InterruptedException {
        int id = app.getResources().getIdentifier(name.substring(name.indexOf('/') + 1), "id", app.getPackageName());
        if (id == 0) {
            say("The app has no id " + name + ".");
            return null;
        }
        return find(v -> v.getId() == id);
    }

    /**
     * The last (topmost) view on screen that matches (see findOnScreen); else the first one off
     * screen that its lists bring into sight (a row of cards scrolled sideways), or null: a view
     * that no user sees (hidden, of no size, outside the window) is said, with why, and left alone.
     */
    private View find(Predicate<View> matches) throws InterruptedException {
        View found = findOnScreen(matches);
        View hidden = found != null ? null : first(root(), matches);
        String why = hidden == null ? null : StartPathTestSupport.unreachable(hidden);
        if (why != null) {
            say("The screen has " + StartPathTestSupport.describe(hidden) + ", but a user can't see it: " + why + ".");
            return null;
        }
        return found != null ? found : hidden;
    }

    // Following the app: activities started and finished, dialogs shown.

    private Activity top() {
        return screens.peek().get();
    }

    /** The dialog (or bottom sheet) showing over the top activity, the last one shown; null if none. */
    private Dialog dialog() {
        Dialog top = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            Activity owner = activityOf(dialog.getContext());
            if (dialog.isShowing() && (owner == null || owner == top())) {
                top = dialog;
            }
        }
        return top;
    }

    /**
     * The popup list (an overflow's choices) showing over the screen; null if none. A popup
     * without text on screen (a tip's arrow a screen left showing) is none: it has no choices.
     */
    private PopupWindow popup() {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView() != null
                && !text(popup.getContentView().getRootView()).trim().isEmpty() ? popup : null;
    }

    private static Activity activityOf(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    /**
     * Runs the main looper until the screen settles: nothing started or finished, and none of the
     * app's background loads (a download, a list's load) running, for a while; a load that has
     * not ended a minute after the last screen change no longer holds it. An activity that
     * finishes hands over to another one, which may wait for the server first. The quiet while is
     * counted on the app's clock, which moves only as the looper runs, so a busy machine's slow
     * turn of the looper (seconds long) doesn't end it before the screen's posted work has run.
     */
    private void settle() throws Exception {
        long changed = System.currentTimeMillis();
        long quiet = SystemClock.uptimeMillis();
        while (SystemClock.uptimeMillis() - quiet < (top().isFinishing() ? WAIT_MILLIS : SETTLE_MILLIS)) {
            idle();
            List<IntentForResult> started = new ArrayList<>();
            for (IntentForResult next; (next = shadowOf(top()).getNextStartedActivityForResult()) != null; ) {
                shadowOf(app).getNextStartedActivity(); // the same start, in Robolectric's other list
                started.add(0, next);
            }
            // Of the activities started together only the last one shows; as on a device, each one
            // beneath it is created when it comes to the top.
            for (int i = 0; i < started.size(); i++) {
                open(started.get(i).intent, started.get(i).requestCode, i < started.size() - 1);
            }
            if (!started.isEmpty() | closeFinished()) {
                changed = System.currentTimeMillis();
                quiet = SystemClock.uptimeMillis();
            } else if (System.currentTimeMillis() - changed < BACKGROUND_MILLIS && StartPathTestSupport.backgroundBusy()) {
                quiet = SystemClock.uptimeMillis();
            }
        }
    }

    private void open(Intent intent, int requestCode, boolean beneath) throws Exception {
        ComponentName component = component(intent);
        if (component == null) {
            say("Started outside the app: " + intent);
            outside = requestCode >= 0 ? new Request(top(), intent) : null;
            return;
        }
        say("Started: " + component.getClassName());
        Class<? extends Activity> screen = activityClass(component);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!screens.isEmpty()) {
                close(screens.pop());
            }
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0
                && screens.stream().anyMatch(c -> c.get().getClass() == screen)) {
            while (top().getClass() != screen) {
                close(screens.pop());
            }
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) {
                if (resumed == screens.peek()) {
                    resumed.pause().newIntent(intent).resume();
                } else {
                    resumed = screens.peek().newIntent(intent).restart().resume();
                }
                return;
            }
            close(screens.pop());
        }
        Activity starter = screens.isEmpty() ? null : top();
        ActivityController<? extends Activity> opened = Robolectric.buildActivity(screen, intent);
        if (beneath) {
            notCreated.add(opened);
        } else {
            if (resumed != null) {
                resumed.pause().stop();
            }
            resumed = opened.setup();
        }
        screens.push(opened);
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0 && starter != null) {
            // The starter's result target passes on to this activity (the starter then finishes).
            Request forwarded = startedForResult.remove(starter);
            if (forwarded != null) {
                startedForResult.put(opened.get(), forwarded);
            }
        } else if (requestCode >= 0) {
            startedForResult.put(opened.get(), new Request(starter, intent));
        }
    }

    /** Ends the finished activities; the one then on top resumes, with the result it waited for. */
    private boolean closeFinished() {
        boolean closed = false;
        ActivityController<? extends Activity> created = null;
        while (screens.size() > 1 && top().isFinishing()) {
            Activity done = screens.peek().get();
            close(screens.pop());
            if (notCreated.remove(screens.peek())) {
                created = screens.peek().create().start().postCreate(null);
            }
            Request request = startedForResult.remove(done);
            if (request != null && screens.stream().anyMatch(c -> c.get() == request.from)) {
                shadowOf(request.from).receiveResult(request.intent, shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
            closed = true;
        }
        if (closed) {
            resumed = screens.peek() == created ? created.resume().visible() : screens.peek().restart().resume();
        }
        for (Iterator<ActivityController<? extends Activity>> below = screens.iterator(); below.hasNext(); ) {
            ActivityController<? extends Activity> controller = below.next();
            if (controller != screens.peek() && controller.get().isFinishing()) {
                below.remove();
                close(controller);
            }
        }
        return closed;
    }

    /** Ends an activity taken off the screens: the resumed one pauses and stops first. */
    private void close(ActivityController<? extends Activity> controller) {
        if (notCreated.remove(controller)) {
            return;
        }
        if (controller == resumed) {
            resumed = null;
            controller.pause().stop();
        }
        controller.destroy();
    }

    /** The activity of this app that takes the intent; null when none does. */
    private ComponentName component(Intent intent) {
        if (intent.getComponent() != null) {
            return intent.getComponent();
        }
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : found) {
            if (info.activityInfo.packageName.equals(app.getPackageName())) {
                return new ComponentName(app, info.activityInfo.name);
            }
        }
        return null;
    }

    private static Class<? extends Activity> activityClass(ComponentName component) throws Exception {
        try {
            return Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError("The start stops here: the screen " + component.getClassName()
                    + " is not in the build yet.");
        }
    }

    /**
     * Runs the main looper, its clock going on with the real one, so delayed work runs too. The
     * host draws no frames, and a frame's draw is what moves scroll-driven animation (a drawer
     * closing, a fling): the views on screen compute their scroll as a draw would.
     */
    private void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Thread.sleep(50);
        if (!screens.isEmpty()) {
            StartPathTestSupport.frame();
            noteSnackbars(top().getWindow().getDecorView());
            Dialog dialog = dialog();
            if (dialog != null) {
                noteSnackbars(dialog.getWindow().getDecorView());
            }
            noteNotifications();
        }
    }

    /** Notes the text of each snackbar that shows (it goes again before the screen settles). */
    private void noteSnackbars(View root) {
        for (View view : onScreen(root)) {
            CharSequence text = view instanceof SnackbarContentLayout ? ((SnackbarContentLayout) view).getMessageView().getText()
                    : view instanceof TextView && view.getClass().getSimpleName().contains("Snackbar") ? ((TextView) view).getText()
                    : null;
            if (text != null && text.length() > 0 && snackbarsSeen.add(view)) {
                messages.add("Snackbar: " + text);
            }
        }
    }

    /** Notes each notification posted or changed since the last look, in the order they were posted. */
    private void noteNotifications() {
        StatusBarNotification[] active = ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getActiveNotifications();
        Arrays.sort(active, Comparator.comparingLong(StatusBarNotification::getPostTime));
        for (StatusBarNotification posted : active) {
            Notification notification = posted.getNotification();
            String shown = "Notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT);
            if (!shown.equals(notificationsShown.put(posted.getTag() + "/" + posted.getId(), shown))) {
                messages.add(shown);
            }
        }
    }

    // What the run shows.

    private void showScreen() {
        Activity activity = top();
        say("Screen: " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        say(text(activity.getWindow().getDecorView()));
        Dialog dialog = dialog();
        if (dialog != null) {
            say("Dialog on top: " + dialog.getClass().getName());
            say(text(dialog.getWindow().getDecorView()));
        }
        if (popup() != null) {
            say("Popup on top:");
            say(text(popup().getContentView().getRootView()));
        }

        noteNotifications();
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (Toast toast : toasts.subList(Math.min(toastsShown, toasts.size()), toasts.size())) {
            say("Toast: " + ReflectionHelpers.getField(Shadow.extract(toast), "text"));
        }
        toastsShown = toasts.size();
        messages.forEach(StartApp::say);
        messages.clear();
    }

    /** The texts on screen, one a line; a field shows its id (its hint when empty), an icon its description. */
    private String text(View root) {
        StringBuilder out = new StringBuilder();
        for (View view : onScreen(root)) {
            String label = label(view);
            if (view instanceof EditText) {
                CharSequence hint = ((EditText) view).getHint();
                out.append("  @id/").append(name(view.getId())).append(" = ")
                        .append(((EditText) view).length() > 0 ? label : "(" + (hint == null ? "" : hint) + ")");
            } else if (label != null && view instanceof TextView) {
                out.append("  ").append(label);
            } else if (label != null && view instanceof ImageView) {
                out.append("  [").append(label).append(']');
            } else {
                continue;
            }
            out.append('\n');
        }
        return out.toString();
    }

    private String name(int id) {
        try {
            return app.getResources().getResourceEntryName(id);
        } catch (Resources.NotFoundException e) {
            return String.valueOf(id);
        }
    }

    /** A PNG of the top activity, with the dialog on top (dimmed behind, placed by its gravity). */
    private void writePng(File file) throws Exception {
        View root = top().getWindow().getDecorView();
        int width = Math.max(root.getWidth(), 1);
        int height = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = dialog();
        if (dialog != null) {
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            if ((attributes.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) {
                canvas.drawColor(Math.round(attributes.dimAmount * 255) << 24);
            }
            View window = dialog.getWindow().getDecorView();
            int vertical = attributes.gravity & Gravity.VERTICAL_GRAVITY_MASK;
            canvas.translate((width - window.getWidth()) / 2f, vertical == Gravity.BOTTOM ? height - window.getHeight()
                    : vertical == Gravity.TOP ? 0 : (height - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void say(String text) {
        if (text.isEmpty()) {
            return;
        }
        for (String line : text.split("\n")) {
            System.out.println("[start] " + line);
        }
    }

    /**
     * The host runs no services of its own: each service the manifest declares is created here, as
     * the device would create it, and its binder is what the app's bindService gets (a service that
     * can't be created here, or binds nothing, is left out).
     */
    private void bindServices() throws PackageManager.NameNotFoundException {
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES);
        for (ServiceInfo declared : info.services != null ? info.services : new ServiceInfo[0]) {
            try {
                Class<? extends Service> type = Class.forName(declared.name).asSubclass(Service.class);
                IBinder binder = Robolectric.buildService(type).create().get().onBind(new Intent(app, type));
                if (binder != null) {
                    shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type), binder);
                }
            } catch (Exception | LinkageError e) {
                // not bound: the app's bindService then gets no binder, as without the service
            }
        }
    }
}
