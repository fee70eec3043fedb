/*
 * Checks the link router without a server or activity. Each case passes a link and the application
 * to UriLauncher.getIntent, then inspects the returned intent's target class and extras, or the
 * exception raised when no launcher matches. Nothing is downloaded in setUp, so guide links here
 * resolve as guides absent from the device.
 */
package com.sydato.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;

import com.sydato.android.app.activity.SwitchSpaceActivity;
import com.sydato.android.home.guide_download.DownloadExtras;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.util.router.UriLauncher;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The router's rules: which launcher takes a link, and what the link's screen is opened with.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class RouterRulesTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * Passes only on LauncherNotFoundException: the AssertionError from fail is not caught, and
     * any other exception propagates, so a link some launcher takes fails the case.
     */
    private void assertNoLauncher(String link) {
        try {
            UriLauncher.getIntent(link, app);
            fail("a launcher took " + link);
        } catch (UriLauncher.LauncherNotFoundException expected) {
        }
    }

    @Test
    public void spaceHomeLinkOpensTheSpaceOnTheNamedPage() {
        Intent intent = UriLauncher.getIntent("gb://space/city-conferences/home?page=search", app);
        assertEquals(SwitchSpaceActivity.class.getName(), intent.getComponent().getClassName());
        // The path segment after space/ becomes SPACE_UID, and the page query parameter becomes
        // SPACE_HOME_PAGE.
        assertEquals("city-conferences", intent.getStringExtra("SPACE_UID"));
        assertEquals("search", intent.getStringExtra("SPACE_HOME_PAGE"));
    }

    @Test
    public void spaceLinkWithoutPageOpensTheSpacesHome() {
        Intent intent = UriLauncher.getIntent("gb://space/city-conferences", app);
        assertEquals(SwitchSpaceActivity.class.getName(), intent.getComponent().getClassName());
        assertNull(intent.getStringExtra("SPACE_HOME_PAGE"));
        // hasExtra tells an extra put with a null value apart from one never put, so the launcher
        // sets the page key even when the link has no page.
        assertEquals(true, intent.hasExtra("SPACE_HOME_PAGE"));
    }

    @Test
    public void linkOfAGuideNotOnTheDeviceFetchesItAndOpensTheLinkAfter() {
        String link = "gb://space/harbour-events/guide/101/schedule";
        Intent intent = UriLauncher.getIntent(link, app);
        // With guide 101 not on the device, the link goes to the fetch screen, whose extras carry
        // the whole original link as the launch URI and the link's space as the preferred one.
        assertEquals(FetchGuideDetailsActivity.class.getName(), intent.getComponent().getClassName());
        DownloadExtras extras = intent.getParcelableExtra(FetchGuideDetailsActivity.Companion.getDownloadExtrasKey());
        assertEquals(link, extras.getLaunchUri());
        assertEquals("harbour-events", extras.getPreferredSpace());
    }

    @Test
    public void actionAppLinkOpensTheSpacesGuideLink() {
        Intent intent = UriLauncher.getIntent(
                "https://app.example/a/b/harbour-events/action?gbUrl=gb://guide/101/", app);
        DownloadExtras extras = intent.getParcelableExtra(FetchGuideDetailsActivity.Companion.getDownloadExtrasKey());
        assertEquals("gb://space/harbour-events/guide/101/", extras.getLaunchUri());
    }

    @Test
    public void linksNoLauncherTakes() {
        // Refused in turn: a guide id that is not a number, an events path, the same action link
        // on another host, and a mailto link.
        assertNoLauncher("gb://space/harbour-events/guide/not-an-id");
        assertNoLauncher("gb://space/harbour-events/events/101");
        assertNoLauncher("https://elsewhere.example/a/b/harbour-events/action?gbUrl=gb://guide/101/");
        assertNoLauncher("mailto:someone@example.org");
    }
}
