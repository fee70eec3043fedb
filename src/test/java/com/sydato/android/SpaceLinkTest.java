package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.SwitchSpaceActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.spaces.SSOLoginSplashActivity;
import com.sydato.android.util.AppStateUtil;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A space link, gb://space/{uid}, arriving at the app: the space (not on the device) is fetched
 * from the server, becomes the current space, and its home opens; a space behind its single
 * sign-on asks for it first, and becomes current only once signed in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class SpaceLinkTest {

    /**
     * The uid of the space the first test links to; it is not on the device before the link.
     */
    private static final String SPACE = "city-conferences";
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Set again before each test from Robolectric's application.
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    @Test
    public void spaceLinkSwitchesToTheSpace() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/" + SPACE));
        // setup drives LaunchActivity through its lifecycle; the intent it starts is read back and
        // used to build SwitchSpaceActivity, so that screen gets the same intent and extras the
        // app gave it.
        Robolectric.buildActivity(LaunchActivity.class, link).setup();

        Intent switchSpace = nextStartedActivity(app);
        assertEquals(SwitchSpaceActivity.class.getName(), switchSpace.getComponent().getClassName());
        Robolectric.buildActivity(SwitchSpaceActivity.class, switchSpace).setup();

        Intent home = nextStartedActivity(app);
        // Checked for null first, so a switch that starts nothing fails with this message rather
        // than a NullPointerException on getComponent.
        assertNotNull("the switch completed", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(SPACE, SpacesManager.get().getCurrentSpace().getUid());
    }

    @Test
    public void aSpaceBehindItsSignOnAsksForItAndItsCloseLeavesTheCurrentSpace() throws Exception {
        // A launcher start first makes the app's own space current, so the test can show that a
        // cancelled sign-on leaves it so.
        startFromLauncher(app, HomeActivity.class);
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/dock-crew"))).setup();
        SwitchSpaceActivity switchSpace = follow(app, SwitchSpaceActivity.class);
        SSOLoginSplashActivity splash = follow(app, SSOLoginSplashActivity.class);
        // The splash fills in its sign-on text from the server, so the test waits for it before
        // checking the space's name.
        waitUntil(() -> visibleText(splash).contains("Crew sign-in"));
        assertTrue(visibleText(splash), visibleText(splash).contains("Dock Crew"));

        tap(splash.findViewById(R.id.closeButton));
        assertTrue(splash.isFinishing());
        // The host passes no results between activities: the splash's result code is handed to the
        // switch screen here, with no data.
        shadowOf(switchSpace).receiveResult(splash.getIntent(), shadowOf(splash).getResultCode(), null);
        assertTrue(switchSpace.isFinishing());
        // A cancelled sign-on finishes the switch with RESULT_CANCELED, opens no home and keeps
        // "app" as the current space.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(switchSpace).getResultCode());
        assertNull("no home opened", nextStartedActivity(app));
        assertEquals("app", SpacesManager.get().getCurrentSpace().getUid());
    }

    @Test
    public void aSignOnClosedOnAFreshDeviceLeavesTheAppsOwnSpaceForTheNextStart() throws Exception {
        // No launcher start comes first, so the gated space is the first one the app meets on this
        // device.
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/dock-crew"))).setup();
        SwitchSpaceActivity switchSpace = follow(app, SwitchSpaceActivity.class);
        SSOLoginSplashActivity splash = follow(app, SSOLoginSplashActivity.class);
        waitUntil(() -> visibleText(splash).contains("Crew sign-in"));
        tap(splash.findViewById(R.id.closeButton));
        shadowOf(switchSpace).receiveResult(splash.getIntent(), shadowOf(splash).getResultCode(), null);
        assertTrue(switchSpace.isFinishing());

        // The app's next start, in a new process on the same device.
        AppStateUtil.onAppCreate(app);
        // After the simulated new process, a plain launcher start must find the app's own space
        // current, not the gated one whose sign-on was closed.
        startFromLauncher(app, HomeActivity.class);
        assertEquals("app", SpacesManager.get().getCurrentSpace().getUid());
    }
}
