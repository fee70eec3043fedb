package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.app.activity.LaunchActivity;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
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
 * Fetching a guide's details from a link and applying its gating, on a fresh device (no space
 * stored yet).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class GuideFetchTest {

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

    /** Follows a link from the launcher to the fetch screen; returns the screen it hands on to. */
    private Intent follow(String link) throws Exception {
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup();
        Intent fetch = nextStartedActivity(app);
        assertEquals(FetchGuideDetailsActivity.class.getName(), fetch.getComponent().getClassName());
        Robolectric.buildActivity(FetchGuideDetailsActivity.class, fetch).setup();
        return nextStartedActivity(app);
    }

    @Test
    public void guideLinkOnAFreshDeviceReachesTheDownloadScreen() throws Exception {
        Intent download = follow("gb://space/harbour-events/guide/101");
        assertNotNull("the fetch handed on", download);
        assertEquals(DownloadGuideActivity.class.getName(), download.getComponent().getClassName());
        DownloadGuideActivity activity = Robolectric.buildActivity(DownloadGuideActivity.class, download).setup().get();
        waitUntil(() -> visibleText(activity).contains("Harbour Festival 2024"));
        assertTrue(visibleText(activity), visibleText(activity).contains("Harbour Festival 2024"));
        assertTrue(visibleText(activity), visibleText(activity).contains(app.getString(R.string.DOWNLOAD)));
    }
}
