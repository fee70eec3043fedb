/*
 * Checks that an https action link, opened through the launch activity as a VIEW intent, leads to
 * the home and makes the space named in the link's path the current space, with a test server
 * started for the app.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.app.activity.LaunchActivity;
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

/**
 * An https app link opens what its gb:// twin opens: an action link to a space's root, the space's
 * home (as gb://space/{uid}/ does).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class AppLinkTest {

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    /**
     * The server is started before each test but stopped only once, after every test of the class
     * has run.
     */
    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    @Test
    public void httpsActionLinkOpensTheSpaceOfItsTwin() throws Exception {
        Uri link = Uri.parse("https://app.example/app/space/city-conferences/action?gbUrl=" + Uri.encode("gb://"));
        // setup() drives the activity through create, start and resume, so the intent is handled
        // before the next step.
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup();

        follow(app, HomeActivity.class);
        // The uid must match the path segment "city-conferences".
        assertEquals("city-conferences", SpacesManager.get().getCurrentSpace().getUid());
    }
}
