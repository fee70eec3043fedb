/*
 * Reaches the lighthouse stop of the Harbour Walk, opens the tour's full-screen map from the
 * stop's progress popup, and follows a marker's info window back into the navigation. The map
 * activity is started for a result, so the test builds it from the intent that was started.
 * Afterwards the test hands the map's result code back to the navigation itself, and that result
 * is what moves the tour to the chosen stop. The server is started before each test and stopped
 * once after the class.
 */
package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.TourTestSupport.arriveAtTheLighthouse;
import static com.sydato.android.TourTestSupport.navigate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.app.activity.tour.TourFullscreenMapActivity;
import com.sydato.android.app.activity.tour.TourNavigationActivity;
import com.sydato.android.app.activity.tour.audio.AudioPlayerService;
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
 * The Harbour Walk's full-screen map, from a stop's progress popup.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class TourFullscreenMapTest {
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

    /**
     * The progress popup's Tour map opens the tour's full-screen map with its stops; a stop's
     * info window skips the tour to it.
     */
    @Test
    public void progressPopupOpensTheTourMap() throws Exception {
        TourNavigationActivity navigation = navigate(app, new AudioPlayerService[1]);
        View stop = arriveAtTheLighthouse(app, navigation);

        // The progress indicator opens a popup, and its Tour map entry is found in the latest
        // popup window.
        tap(stop.findViewById(R.id.progressIndicator));
        idle();
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), "Tour map");
        // The map is started for a result and carries the tour's id, 900, in the "id" extra.
        Intent map = shadowOf(navigation).getNextStartedActivityForResult().intent;
        assertEquals(TourFullscreenMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(900L, map.getLongExtra("id", 0));
        Activity screen = Robolectric.buildActivity(TourFullscreenMapActivity.class, map).setup().get();
        idle();
        // The map fills the screen; the last stop's marker, "Finish", and its info window.
        assertTrue(screen.findViewById(R.id.mapView).getHeight() > 0);
        // Taps the map at the spot of the last stop's marker, which opens the marker's "Finish"
        // info window.
        GoogleMapsTest.tapMap(screen.findViewById(R.id.mapView), 51.452, -2.6005);
        tap(screen, "Finish");
        // Tapping the info window opens a dialog that names the stop to skip to; confirming it
        // finishes the map screen.
        AlertDialog skip = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(visibleText(skip.getWindow().getDecorView()).contains("The Ferry Steps"));
        tap(skip.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(screen.isFinishing());
        // The map's result code goes back through the same intent the map was started with, and no
        // data intent is passed.
        shadowOf(navigation).receiveResult(map, shadowOf(screen).getResultCode(), null);
        idle();
        // The navigation's current page now shows the stop that was skipped to.
        String page = visibleText(TourTestSupport.currentPage(navigation));
        assertTrue(page, page.contains("The Ferry Steps"));
    }
}
