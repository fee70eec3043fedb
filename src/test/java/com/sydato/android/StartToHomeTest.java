package com.sydato.android;

import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.backgroundBusy;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.app.activity.SwitchSpaceActivity;
import com.sydato.android.home.HomeActivity;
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
import org.robolectric.shadows.ShadowDialog;

/**
 * Start to home: the launcher runs the normal build, whose root link fetches the app's own space
 * (none is on the device yet) and opens its home, built from the server's data.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class StartToHomeTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    @Test
    public void launcherOpensTheHomeOfTheAppsSpace() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();

        Intent switchSpace = nextStartedActivity(app);
        assertEquals(SwitchSpaceActivity.class.getName(), switchSpace.getComponent().getClassName());
        Robolectric.buildActivity(SwitchSpaceActivity.class, switchSpace).setup();

        Intent home = nextStartedActivity(app);
        assertNotNull("the space was fetched and its home opened", home);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertEquals(app.getString(R.string.app_uid), SpacesManager.get().getCurrentSpace().getUid());

        // The app's own space shows its logo, not its name; its explore page lists the space's
        // categories, which the replacement server's data gives as one, "Festivals" (below the
        // guides' cards: the feed is scrolled to it).
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class, home).setup().get();
        waitForText(activity, "Festivals");
    }

    /**
     * Left before the fetch of the space fails (the device is offline), the switch shows no error
     * over the screen that is gone.
     */
    @Test
    public void leftBeforeTheSpaceFetchFailsShowsNoError() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        Intent switchSpace = nextStartedActivity(app);
        GuideServer.disconnect();
        Robolectric.buildActivity(SwitchSpaceActivity.class, switchSpace).create().destroy();

        // The fetch ends, and what it handed to the main thread has run.
        waitUntil(() -> !backgroundBusy() && shadowOf(Looper.getMainLooper()).isIdle());
        assertNull(ShadowDialog.getLatestDialog());
    }
}
