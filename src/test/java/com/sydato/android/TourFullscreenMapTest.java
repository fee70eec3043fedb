package com.sydato.android;

import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.TourTestSupport.arriveAtTheLighthouse;
import static com.sydato.android.TourTestSupport.navigate;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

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

    /** Job 5: the progress popup's Tour map opens the tour's full-screen map for a result (a stop to skip to). */
    @Test
    public void progressPopupOpensTheTourMap() throws Exception {
        TourNavigationActivity navigation = navigate(app, new AudioPlayerService[1]);
        View stop = arriveAtTheLighthouse(app, navigation);

        tap(stop.findViewById(R.id.progressIndicator));
        idle();
        tap(shadowOf(app).getLatestPopupWindow().getContentView(), "Tour map");
        Intent map = shadowOf(navigation).getNextStartedActivityForResult().intent;
        assertEquals(TourFullscreenMapActivity.class.getName(), map.getComponent().getClassName());
        assertEquals(900L, map.getLongExtra("id", 0));
        Activity screen = Robolectric.buildActivity(TourFullscreenMapActivity.class, map).setup().get();
        assertNotNull(screen.findViewById(R.id.mapView));
    }
}
