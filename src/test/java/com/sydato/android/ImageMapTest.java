/*
 * Drives the guide shell under Robolectric to the map screen and checks that tapping a spot on the
 * map image selects a place, and that tapping the place in the selection panel opens its detail
 * activity. The test server is started against the application before each test and stopped only
 * once, after the class. findMap walks the window's view tree to locate the map widget. tapImage
 * turns fractions of the image's own size into on-screen coordinates through the image matrix
 * before tapping there.
 */
package com.sydato.android;

import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idleFor;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.tapAt;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.app.activity.guide.details.poi.PoiActivity;
import com.sydato.android.view.MapView;
import com.sydato.server.GuideServer;
import com.sydato.server.TestServer;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Guide 101's image map (menu item Festival Plan, module maps): its regions and what they link to.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class ImageMapTest {
    /**
     * Assigned in setUp for each test, so the server always starts against the current Robolectric
     * application instance.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server is started before every test but stopped only once, in stopServer after the
        // whole class.
        TestServer.startFor(app);
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    /**
     * Depth-first search in child order that returns the first MapView found, or null when the
     * subtree holds none; a MapView is returned without searching its own children.
     */
    static MapView<?> findMap(View view) {
        if (view instanceof MapView) {
            return (MapView<?>) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                MapView<?> found = findMap(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the map image at x, y (fractions of the image), as a user taps it. */
    static void tapImage(MapView<?> map, float x, float y) throws InterruptedException {
        // Scales the fractions by the drawable's intrinsic size, giving a point in image pixels;
        // for example 0.25 of a 400-pixel-wide image gives x 100.
        float[] at = {x * map.getDrawable().getIntrinsicWidth(), y * map.getDrawable().getIntrinsicHeight()};
        // Maps that point through the view's image matrix into view coordinates, so any scaling or
        // offset the view applies to its image is included before the tap.
        map.getImageMatrix().mapPoints(at);
        tapAt(map, at[0], at[1]);
    }

    /** The map shows its image; a region's tap picks its place, whose panel opens what it links to. */
    @Test
    public void regionTapOpensWhatItLinksTo() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Festival Plan");
        // The map view is added after the menu item is handled, so the test polls for it before
        // using it.
        waitUntil(() -> findMap(shell.getWindow().getDecorView()) != null);
        // Extra idle time lets pending loading work run before the hint is read and the tap
        // position is computed from the image matrix.
        idleFor(1000);
        assertTrue(visibleText(shell), visibleText(shell).contains("Tap a place on the map"));

        // A quarter of the way across and 30 percent of the way down the image lies inside the
        // region linked to the place checked below.
        tapImage(findMap(shell.getWindow().getDecorView()), 0.25f, 0.3f);
        String panel = visibleText(shell.findViewById(R.id.selection_view));
        assertTrue(panel, panel.contains("Main Tent") && panel.contains("Festival Info Desk"));
        // Tapping the place's row in the selection panel should start PoiActivity, which follow
        // picks up and returns.
        tap(shell, "Main Tent");
        PoiActivity poi = follow(app, PoiActivity.class);
        assertTrue(visibleText(poi), visibleText(poi).contains("Festival Info Desk"));
    }
}
