/*
 * A Robolectric test first makes a space current through its link. It then changes that space on
 * the test server through SpaceChanges, giving it a new name and icon and putting it behind single
 * sign-on. The next launcher start must land on the sign-on splash rather than the home. The
 * device's stored copy of the space, read from SpacesManager, must then carry the new name and the
 * gated flag.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.spaces.SSOLoginSplashActivity;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.server.GuideServer;
import com.sydato.server.SpaceChanges;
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
 * On start the current space is checked against the server: a space that its owner changed (its
 * name, and its guides now behind single sign-on) is updated on the device, and the user is asked
 * to sign in to it again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class SpaceUpdateTest {

    /**
     * The uid of the space that is linked to and then changed on the server.
     */
    private static final String CITY = "city-conferences";
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Set again before each test from Robolectric's application.
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
    }

    /**
     * Static and run once after all tests, while setUp starts the server before each one.
     */
    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    @Test
    public void aChangedSpaceIsUpdatedOnStartAndAsksForSignOn() throws Exception {
        // The link makes the space current and opens its home, so the next start checks this space
        // against the server.
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/" + CITY))).setup();
        follow(app, HomeActivity.class);

        // The change is made only on the server's side; the device still holds the old name until
        // its next start.
        SpaceChanges.change(CITY, "City Conferences and Fairs", "spaces/harbour-events-icon.png", 64, 64);
        // From here the server reports the space as gated, with this sign-on address and label.
        SpaceChanges.gateBySso(CITY, "http://localhost/sso/city", "City Staff");

        // The start is expected to end on the sign-on splash instead of the home, because the
        // current space is now gated.
        startFromLauncher(app, SSOLoginSplashActivity.class);
        // The stored copy shows that the update was saved on the device, not just displayed.
        Space kept = SpacesManager.get().getSpace(CITY);
        assertEquals("City Conferences and Fairs", kept.getName());
        assertTrue(kept.isGatedSsoSpace());
    }
}
