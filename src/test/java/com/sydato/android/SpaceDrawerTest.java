/*
 * Robolectric tests of the home screen's space drawer run against the local test server. Each test
 * opens the drawer through openSpaceDrawer and taps one of its rows by its visible text. After
 * each tap, follow is given the screen the tap should lead to. The outcome is read from
 * SpacesManager's current space, compared by uid, while rows and search results are matched by
 * display name. Each HomeActivity that follows a switch replaces the previous one, so the next
 * drawer is opened on the screen actually shown.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.find;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.home.HomeActivity;
import com.sydato.android.spaces.SpaceSettingsActivity;
import com.sydato.android.spaces.search.SpaceSearchActivity;
import com.sydato.persistence.spaces.SpacesManager;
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

/**
 * The home's space drawer: its find-space row searches the server's spaces and joins one; its
 * rows switch between the spaces on the device, and the current space's settings remove it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class SpaceDrawerTest {

    /**
     * The display name of the space whose uid is "city-conferences"; rows are tapped by this name,
     * while the assertions compare the uid.
     */
    private static final String CITY = "City Conferences";
    /**
     * Set again before each test from Robolectric's application.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started before each test and stopped after it in stopServer.
        TestServer.startFor(app);
    }

    @After
    public void stopServer() {
        GuideServer.stop();
    }

    /**
     * The space drawer, opened as a user opens it (the Spaces icon); the drawer's slide, which
     * this host does not draw, is taken to its end.
     */
    private View openSpaceDrawer(HomeActivity home) throws InterruptedException {
        // The tap on the Spaces icon is followed by an unanimated openDrawer, so the drawer is
        // fully open before its rows are searched.
        tap(home, app.getString(R.string.SPACES));
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        // Lets the drawer's pending work run before its view is handed back for taps.
        idle();
        return home.findViewById(R.id.navigationView);
    }

    @Test
    public void findASpaceSearchesTheServerAndJoinsTheSpace() throws Exception {
        HomeActivity home = startFromLauncher(app, HomeActivity.class);
        // The find-a-space row of the freshly opened drawer leads to the server search screen.
        tap(openSpaceDrawer(home), app.getString(R.string.FIND_A_SPACE));

        SpaceSearchActivity search = follow(app, SpaceSearchActivity.class);
        type(search.findViewById(R.id.componentSearchViewEditText), "city");
        // The search result arrives from the server, so the test waits until the name shows before
        // measuring it.
        waitUntil(() -> visibleText(search).contains(CITY));
        // The found space is listed under the search field.
        idleFor(100);
        View field = search.findViewById(R.id.componentSearchViewEditText);
        // getLocationOnScreen fills [x, y]; only index 1, the y position, is compared.
        int[] fieldAt = new int[2];
        int[] rowAt = new int[2];
        field.getLocationOnScreen(fieldAt);
        find(search.getWindow().getDecorView(), CITY).getLocationOnScreen(rowAt);
        // The row's top must be at or below the field's bottom: a field at y = 200 with height 56
        // needs the row at y ≥ 256. The message carries both values when this fails.
        assertTrue("field at " + fieldAt[1] + ", row at " + rowAt[1], rowAt[1] >= fieldAt[1] + field.getHeight());
        // Tapping the found space joins it and returns to a new home screen, whose current space
        // must be the joined one.
        tap(search, CITY);

        follow(app, HomeActivity.class);
        assertEquals("city-conferences", SpacesManager.get().getCurrentSpace().getUid());
    }

    @Test
    public void drawerSwitchesSpacesAndSettingsRemoveOne() throws Exception {
        // Starting from the launcher first puts the app's own space ("app") on the device, so the
        // link below adds a second one and the drawer lists both.
        startFromLauncher(app, HomeActivity.class);
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/city-conferences"))).setup();
        HomeActivity home = follow(app, HomeActivity.class);

        // "Event Guides" is the row of the space with uid "app", as the next assertion shows.
        tap(openSpaceDrawer(home), "Event Guides");
        home = follow(app, HomeActivity.class);
        assertEquals("app", SpacesManager.get().getCurrentSpace().getUid());

        tap(openSpaceDrawer(home), CITY);
        home = follow(app, HomeActivity.class);
        assertEquals("city-conferences", SpacesManager.get().getCurrentSpace().getUid());

        // Settings applies to the current space, at this point the city space switched to just
        // before.
        tap(openSpaceDrawer(home), app.getString(R.string.SETTINGS));
        SpaceSettingsActivity settings = follow(app, SpaceSettingsActivity.class);
        assertTrue(visibleText(settings).contains(CITY));
        tap(settings, app.getString(R.string.REMOVE));

        // The remove finishes the settings screen, deletes the space from SpacesManager and drops
        // its row from the drawer still held by home; the drawer's text is the failure message.
        assertTrue(settings.isFinishing());
        assertFalse(SpacesManager.get().spaceExists("city-conferences"));
        String drawer = visibleText(home.findViewById(R.id.navigationView));
        assertFalse(drawer, drawer.contains(CITY));
    }

    @Test
    public void settingsRemoveAfterASpaceLinkAsTheFirstStartLeavesTheAppsOwnSpace() throws Exception {
        // Here the link is the app's first start, with no launcher start before it.
        Robolectric.buildActivity(LaunchActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("gb://space/harbour-events"))).setup();
        HomeActivity home = follow(app, HomeActivity.class);

        tap(openSpaceDrawer(home), app.getString(R.string.SETTINGS));
        SpaceSettingsActivity settings = follow(app, SpaceSettingsActivity.class);
        tap(settings, app.getString(R.string.REMOVE));

        assertTrue(settings.isFinishing());
        assertFalse(SpacesManager.get().spaceExists("harbour-events"));
        // Removing the only linked space leaves the app's own space current.
        assertEquals("app", SpacesManager.get().getCurrentSpace().getUid());
    }
}
