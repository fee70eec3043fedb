package com.sydato.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydato.android.controller.GuidebookProvider;
import com.sydato.android.home.GuideApi;
import com.sydato.android.home.guide_download.DownloadExtras;
import com.sydato.android.model.CreateUserData;
import com.sydato.android.model.GuidebookCredentials;
import com.sydato.android.model.UserSignInResponse;
import com.sydato.android.network.AccountApi;
import com.sydato.android.network.GetSession;
import com.sydato.android.network.GuideDownloadTask;
import com.sydato.models.ErrorResponse;
import com.sydato.persistence.Space;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.ApiUtil;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.rxdownloader.RxDownloader;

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

    /** Runs the main looper as its clock goes on with the real one (delayed posts come due). */
    static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    /** The guide comes onto the device through the app's own download of its bundle. */
    static void downloadGuide(Application app, String spaceUid, int guideId) throws Exception {
        Space space = RetrofitProvider.newBuilderApi(SpacesApi.class).getSpace(spaceUid).execute().body();
        SpacesManager.get().add(space);
        SpacesManager.get().setCurrentSpace(spaceUid);
        HomeGuide guide = RetrofitProvider.newBuilderApi(GuideApi.class).getGuideDetails(guideId, spaceUid).execute().body();
        DownloadExtras extras = new DownloadExtras.Builder().downloadMethod("link").gatingMethod("public").build();
        // The downloader reports on the main thread, so the test runs it until the download ends.
        Throwable[] failure = new Throwable[1];
        boolean[] done = new boolean[1];
        RxDownloader.getInstance().download()
                .addTask(new GuideDownloadTask(app, guide, extras, spaceUid, null))
                .build()
                .subscribe(progress -> { }, error -> { failure[0] = error; done[0] = true; }, () -> done[0] = true);
        waitUntil(() -> done[0]);
        if (!done[0] || failure[0] != null) {
            throw new AssertionError("the guide's download failed", failure[0]);
        }
    }

    /** Signs in through the app's own login request, as its login screen does. */
    static void signIn(Application app, String email, String password) throws Exception {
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
        waitUntil(() -> outcome[0] != null);
        if (!"signed in".equals(outcome[0])) {
            throw new AssertionError("sign-in: " + outcome[0]);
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
