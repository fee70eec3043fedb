/*
 * Opens the signed-in user's profile hub through its deep link and checks the tabs' contents, the
 * cover header and the connection search. setUp starts the test server, downloads guide 101 and
 * signs in before every test, and tearDown stops the server after it. openHub waits for the user's
 * name before returning, and openConnections builds on it by switching to the third tab and
 * waiting for a connection to load. The assertions read visibleText, whose newline-joined texts
 * pin down both what shows and its order.
 */
package com.sydato.android;

import static com.sydato.android.FeedTestSupport.settle;
import static com.sydato.android.FeedTestSupport.signIn;
import static com.sydato.android.FeedTestSupport.startNext;
import static com.sydato.android.FeedTestSupport.waitForText;
import static com.sydato.android.StartPathTestSupport.menu;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.type;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.feature.user.profile.UserProfileActivity;
import com.sydato.attendees.search.UserProfileConnectionsSearchActivity;
import com.sydato.chameleon.core.ColorUtil;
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
 * The profile link opens the signed-in user's hub: messages, alerts from the activity feed and
 * connections with the incoming request; its search finds among the user's own connections.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class, qualifiers = "w400dp-h1600dp")
public class ProfileHubTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        StartPathTestSupport.download(app, "harbour-events", 101);
        signIn(app, "ada@example.com", "harbour-pass");
    }

    @After
    public void tearDown() {
        GuideServer.stop();
    }

    /** The hub from the profile link. */
    private UserProfileActivity openHub() throws Exception {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("gb://profile"))).setup();
        UserProfileActivity profile = startNext(app, UserProfileActivity.class);
        // Waiting for the user's name marks the profile as loaded.
        waitForText(profile, "Ada Quay");
        return profile;
    }

    /** The hub from the profile link, on its connections tab. */
    private UserProfileActivity openConnections() throws Exception {
        UserProfileActivity profile = openHub();
        // Tab index 2 holds the connections; waiting for a connection's name shows its list has
        // loaded.
        tap(((TabLayout) profile.findViewById(R.id.tabLayout)).getTabAt(2).view);
        waitForText(profile, "Cora Reef");
        return profile;
    }

    @Test
    public void profileLinkShowsMessagesAlertsAndConnections() throws Exception {
        UserProfileActivity profile = openConnections();
        String hub = visibleText(profile);
        // The Messages heading must be followed by two unread badges, and the incoming request
        // with Accept and Decline must come before the existing connection with its job line.
        assertTrue(hub, hub.contains("Messages\nNew (2)\nNew (1)\n"));
        assertTrue(hub, hub.contains("Ben Pier\nAccept\nDecline\nCora Reef\nPilot, Quayside Pilots"));
        // Tab index 1 holds the alerts built from the activity feed.
        tap(((TabLayout) profile.findViewById(R.id.tabLayout)).getTabAt(1).view);
        waitForText(profile, "Ben Pier commented on your post in Harbour Festival 2024");
        String alerts = visibleText(profile);
        assertTrue(alerts, alerts.contains("Ben Pier tagged you in a post in Harbour Festival 2024"));
    }

    @Test
    public void theNameStandsReadableOnTheCover() throws Exception {
        UserProfileActivity profile = openHub();
        View cover = profile.findViewById(R.id.coverImage);
        TextView name = profile.findViewById(R.id.name);
        Rect onCover = new Rect();
        Rect ofName = new Rect();
        // getGlobalVisibleRect returns false when no part of the view is on screen, so both views
        // must actually be drawn.
        assertTrue("the cover shows", cover.getGlobalVisibleRect(onCover));
        assertTrue("the name shows", name.getGlobalVisibleRect(ofName));
        // The name's on-screen rectangle must lie wholly inside the cover's.
        assertTrue(ofName + " stands on the cover " + onCover, onCover.contains(ofName));
        // Ada has no photo: the cover is the placeholder colour made from her first name.
        int coverColour = ((ColorDrawable) cover.getBackground()).getColor();
        // Exactly one of the two colours may be bright, so the text and cover never share the same
        // brightness.
        assertNotEquals("the name's colour stands out from the cover's",
                ColorUtil.isBright(coverColour), ColorUtil.isBright(name.getCurrentTextColor()));
    }

    @Test
    public void searchFindsOwnConnectionsByName() throws Exception {
        UserProfileActivity profile = openConnections();
        menu(profile, R.id.search);
        UserProfileConnectionsSearchActivity search = startNext(app, UserProfileConnectionsSearchActivity.class);
        // Lets pending work finish before typing, so the typed query is the one the list answers.
        settle();
        // The query must match only the connection, not the user whose request is pending.
        type(search.findViewById(R.id.searchEditText), "cor");
        String found = visibleText(search.findViewById(R.id.user_list));
        assertTrue(found, found.startsWith("Cora Reef\nPilot, Quayside Pilots"));
        assertFalse(found, found.contains("Ben Pier"));
        // A query with no match puts the empty-state text at the top of the list.
        type(search.findViewById(R.id.searchEditText), "zzz");
        String none = visibleText(search.findViewById(R.id.user_list));
        assertTrue(none, none.startsWith("No search results"));
    }
}
