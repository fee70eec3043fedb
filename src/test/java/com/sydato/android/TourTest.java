/*
 * Tests that begin the tour from the shell's drawer through beginTour and then pick an audio track
 * on the track list. One checks that the English track's media lands in the guide bundle and that
 * the navigation is started on that track. The other stops the server before the tap and waits for
 * the download error dialog. The server is started before each test and stopped once after the
 * class.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static com.sydato.android.TourTestSupport.beginTour;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.sydato.android.app.activity.tour.TourNavigationActivity;
import com.sydato.android.app.activity.tour.TourTrackSelectionActivity;
import com.sydato.persistence.GuideBundle;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Guide 101's tour (the Harbour Walk) from its drawer menu item: the overview, the choice of the
 * audio track and the download of its media.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class TourTest {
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

    /** Overview, on site, a track chosen; its media downloaded, the navigation starts on it. */
    @Test
    public void overviewBeginsTheTourOnTheChosenTrackOnceItsMediaIsDownloaded() throws Exception {
        TourTrackSelectionActivity tracks = beginTour(app, "Walk it on site");
        String text = visibleText(tracks);
        assertTrue(text, text.contains("English") && text.contains("Español"));

        tap(tracks, "English");
        // The activity the app started after the tap; the files checked below must already exist
        // by then.
        Intent navigation = nextStartedActivity(app);
        assertEquals(TourNavigationActivity.class.getName(), navigation.getComponent().getClassName());
        // The default of 0 makes a missing trackId extra fail the check.
        assertEquals(900L, navigation.getLongExtra("trackId", 0));
        File bundle = new File(GuideBundle.getGuideBundleRootPath(navigation.getStringExtra("productIdentifier"), app));
        // One file per stop, stops 1 to 3, named by the track's language and the stop number.
        for (int stop = 1; stop <= 3; stop++) {
            assertTrue(new File(bundle, "harbour-walk-en-" + stop + ".wav").isFile());
        }
        // Choosing English does not fetch the Spanish track's files.
        assertFalse(new File(bundle, "harbour-walk-es-1.wav").exists());
    }

    /** The media can't be had (the server is down): the retry dialog says so and offers a retry. */
    @Test
    public void failedMediaDownloadOffersARetry() throws Exception {
        TourTrackSelectionActivity tracks = beginTour(app, "Walk it on site");
        // Stopped after the track list has loaded, so only the media request fails.
        GuideServer.stop();
        tap(tracks, "Español");
        String error = app.getString(R.string.TOUR_MEDIA_DOWNLOAD_ERROR);
        // The failure shows up later, so the dialog is polled until it holds the error text.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(error));
        String text = visibleText(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(text, text.contains(error) && text.contains(app.getString(R.string.TRY_AGAIN)));
    }
}
