/*
 * Checks two version gates against the local test server, which is started for each test and
 * stopped after it. The first test searches for a guide and follows it into its details screen,
 * where an alert dialog is expected; the dialog's positive button must start a store intent for
 * the app's own package. The second test makes the server demand a version before the launch
 * activity is built. It then expects the launch screen's notice and no started activity.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.findGuide;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.server.AppChanges;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A guide made for a newer app asks for the app's update and offers the store; an app whose
 * version may no longer be used says so at its start, with the server's message, and goes no
 * further.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class ForcedUpdateTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        // Each test gets the application Robolectric built from FreshProcessApplication, and the
        // server is started for it before the app makes any request.
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @After
    public void stopServer() {
        // Runs after every test, so each test works with a server started anew in setUp.
        GuideServer.stop();
    }

    @Test
    public void guideForANewerAppOffersTheStore() throws Exception {
        findGuide(app, "lantern", "Lantern Night 2030");

        follow(app, FetchGuideDetailsActivity.class);
        // The details screen gets its data from the server, so the looper runs until a dialog
        // exists; the cast below expects it to be the AppCompat AlertDialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        idle();

        // The button's result is read off the shadow's started-activity queue; its data must be
        // the market details URI built from this app's package name.
        Intent store = nextStartedActivity(app);
        assertEquals("market://details?id=" + app.getPackageName(), String.valueOf(store.getData()));
    }

    @Test
    public void appTooOldShowsTheUpdateNoticeAtStart() throws Exception {
        // This is set before LaunchActivity is built, so the check made at the app's start already
        // sees the server's requirement for this app id.
        AppChanges.requireVersion(app.getString(R.string.app_id), 100000);

        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The launch activity is polled until the gearsmessage view appears, which shows that the
        // notice screen is up.
        waitUntil(() -> launch.findViewById(R.id.gearsmessage) != null);
        assertTrue(visibleText(launch), visibleText(launch).contains("This version of the app is no longer supported."));
        // Null means nothing was started after the notice, so the app does not go on past its
        // start.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
