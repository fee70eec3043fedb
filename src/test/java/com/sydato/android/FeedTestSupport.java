package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.download;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.scrollTo;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.viewsOnScreen;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;


import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.controller.GuidebookProvider;
import com.sydato.android.model.CreateUserData;
import com.sydato.android.model.GuidebookCredentials;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.android.network.AccountApi;
import com.sydato.android.network.GetSession;
import com.sydato.models.ErrorResponse;
import com.sydato.rest.ApiUtil;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * What the feed and photo tests share: guide 101 downloaded through the app's own download task,
 * a user signed in through the app's own login request, the guide's shell opened from its link and
 * a drawer item tapped, and the main looper run (its clock going on with the real one, as the app
 * posts delayed work) until the screen shows what the app computed.
 */
final class FeedTestSupport {
    static final String SPACE = "harbour-events";
    static final int GUIDE = 101;
    private static final long WAIT_MILLIS = 10000;

    private FeedTestSupport() {
    }

    /** Runs the main looper until the condition holds (or 10 s pass); whether it holds. */
    static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        long start = System.currentTimeMillis();
        while (!condition.getAsBoolean() && System.currentTimeMillis() - start < WAIT_MILLIS) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            StartPathTestSupport.frame();
            Thread.sleep(20);
        }
        return condition.getAsBoolean();
    }

    /** What the lookup finds, the lists on screen scrolled to it (StartPathTestSupport.scrollTo); null if none. */
    private static View scrolledTo(View root, Supplier<View> lookup) {
        try {
            return scrollTo(root, lookup, () -> { });
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the activity shows the text, its lists scrolled to it as a user
     * scrolls to look for it; fails with what it shows.
     */
    static void waitForText(Activity activity, String text) throws InterruptedException {
        View root = activity.getWindow().getDecorView();
        if (!runUntil(() -> scrolledTo(root, () -> visibleText(root).contains(text) ? root : null) != null)) {
            throw new AssertionError("\"" + text + "\" is not on screen:\n" + visibleText(activity));
        }
    }

    /** Signs the user in through the app's login request. */
    static void signIn(Application app, String email, String password) throws InterruptedException {
        String[] outcome = new String[1];
        new GetSession(new GuidebookCredentials(email, password), new GuidebookProvider(), new GetSession.Listener() {
            @Override
            public void onFinished() {
                outcome[0] = "signed in";
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                outcome[0] = "error " + errorResponse.getType();
            }

            @Override
            public void onNeedCompleteProfile(UserSignInResponse.Data data) {
                outcome[0] = "complete profile";
            }

            @Override
            public void onNeedVerify2FA(UserSignInResponse.Data data) {
                outcome[0] = "verify 2FA";
            }

            @Override
            public void onNeedPasswordChange(UserSignInResponse.Data data, String password) {
                outcome[0] = "change password";
            }

            @Override
            public void onNeedCreateUser(CreateUserData createUserData) {
                outcome[0] = "create user";
            }
        }, app).execute(ApiUtil.newApi(app, AccountApi.class));
        if (!runUntil(() -> outcome[0] != null) || !"signed in".equals(outcome[0])) {
            throw new AssertionError("sign-in: " + outcome[0]);
        }
    }

    /**
     * Guide 101 downloaded, its shell opened from the guide's link, and the drawer's menu item of
     * that name tapped.
     */
    static ContainerActivity openShellOn(Application app, String menuItem) throws Exception {
        download(app, SPACE, GUIDE);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/" + SPACE + "/guide/" + GUIDE));
        Robolectric.buildActivity(LaunchActivity.class, link).setup();
        ContainerActivity shell = Robolectric.buildActivity(ContainerActivity.class, nextStartedActivity(app)).setup().get();
        // The drawer's menu, below the guide header, is scrolled to the item.
        GuideShellTestSupport.tapMenuItem(shell, menuItem);
        return shell;
    }

    /** The activity that the app starts next, built and shown as the system would. */
    static <T extends Activity> T startNext(Application app, Class<T> type) throws InterruptedException {
        Intent next = nextStartedActivity(app);
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + next);
        }
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** Taps the view on screen that shows the text (or its nearest ancestor that takes taps). */
    static void tapText(Activity activity, String text) throws InterruptedException {
        waitForText(activity, text);
        tap(findText(activity.getWindow().getDecorView(), text));
        settle();
    }

    /** Runs the main looper for a moment, its clock a second on, for what a tap set going. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            StartPathTestSupport.frame();
            Thread.sleep(30);
        }
    }

    /** Taps the overflow icon of the feed card that shows the text. */
    static void tapOverflowOf(Activity activity, String cardText) throws InterruptedException {
        tap(inCardOf(activity, cardText, R.id.feedCardOverflowIcon));
        settle();
    }

    /** The view of that id in the card (or page) that shows the text, once the text is on screen. */
    static View inCardOf(Activity activity, String cardText, int id) throws InterruptedException {
        waitForText(activity, cardText);
        View card = findText(activity.getWindow().getDecorView(), cardText);
        while (card.findViewById(id) == null) {
            card = (View) card.getParent();
        }
        return card.findViewById(id);
    }

    /** Taps the choice of that text in the popup list the app showed last (an overflow's, a spinner's). */
    static void tapPopupChoice(Application app, String choice) throws InterruptedException {
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        if (popup == null || !popup.isShowing()) {
            throw new AssertionError("no popup list is showing");
        }
        tap(popup.getContentView().getRootView(), choice);
        settle();
    }

    /** The text view on screen that shows the text, or null. */
    static TextView findText(View root, String text) {
        for (View view : viewsOnScreen(root)) {
            if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
                return (TextView) view;
            }
        }
        return null;
    }
}
