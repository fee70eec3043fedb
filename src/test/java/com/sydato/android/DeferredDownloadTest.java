/*
 * Checks that a guide queued for this device through DeferredDownloadHelper is opened on the app's
 * next start from the launcher, which lands on the download screen showing that guide's title.
 * Each test starts the test server for the Robolectric application and stops GuideServer
 * afterwards.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.startFromLauncher;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.sydato.android.app.activity.discovery.DeferredDownloadHelper;
import com.sydato.android.home.guide_download.DownloadGuideActivity;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A guide queued for this device (as on leaving the app) is found by the launcher at the app's
 * first launch, which opens it as its link would: the guide's download screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class DeferredDownloadTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server must be running before anything is queued or fetched.
        TestServer.startFor(app);
    }

    @After
    public void tearDown() {
        GuideServer.stop();
    }

    @Test
    public void theFirstLaunchOpensTheGuideQueuedForThisDevice() throws Exception {
        // A one-element array lets the callback lambda set a flag that the test can read
        // afterwards.
        boolean[] queued = new boolean[1];
        new DeferredDownloadHelper().enqueueDownload(app, "101", "harbour-events", () -> queued[0] = true);
        // The launch waits for the callback so that the queue already holds the guide when the
        // launcher looks for it.
        waitUntil(() -> queued[0]);

        DownloadGuideActivity download = startFromLauncher(app, DownloadGuideActivity.class);
        waitUntil(() -> visibleText(download).contains("Harbour Festival 2024"));
        // The screen's text is the failure message, so a failing run shows what the screen did
        // show.
        assertTrue(visibleText(download), visibleText(download).contains("Harbour Festival 2024"));
    }
}
