package com.sydato.android;

import static com.sydato.android.GuideShellTestSupport.openShell;
import static com.sydato.android.GuideShellTestSupport.tapMenuItem;
import static com.sydato.android.StartPathTestSupport.follow;
import static com.sydato.android.StartPathTestSupport.idle;
import static com.sydato.android.StartPathTestSupport.nextStartedActivity;
import static com.sydato.android.StartPathTestSupport.tap;
import static com.sydato.android.StartPathTestSupport.tapAt;
import static com.sydato.android.StartPathTestSupport.visibleText;
import static com.sydato.android.StartPathTestSupport.waitUntil;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.sydato.android.app.activity.GoogleMapsActivity;
import com.sydato.android.app.activity.guide.container.ContainerActivity;
import com.sydato.android.app.activity.guide.details.poi.PoiActivity;
import com.sydato.android.schedule.details.EventDetailsActivity;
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
 * Guide 101's Google map (menu item Harbour Map, module googlemaps), on the Maps SDK's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = FreshProcessApplication.class)
public class GoogleMapsTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestServer.startFor(app);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @AfterClass
    public static void stopServer() {
        GuideServer.stop();
    }

    /** Where the place is on the map, in pixels of the map view, once the map is handed out. */
    static Point pointOf(MapView mapView, double latitude, double longitude) throws InterruptedException {
        GoogleMap[] map = new GoogleMap[1];
        mapView.getMapAsync(ready -> map[0] = ready);
        waitUntil(() -> map[0] != null);
        return map[0].getProjection().toScreenLocation(new LatLng(latitude, longitude));
    }

    /** Taps the map where the place is, as a user taps its marker. */
    static void tapMap(MapView mapView, double latitude, double longitude) throws InterruptedException {
        Point at = pointOf(mapView, latitude, longitude);
        tapAt(mapView, at.x, at.y);
    }

    /** The map marks the category's POIs; a marker's info window opens the POI's page. */
    @Test
    public void markerInfoWindowOpensThePoi() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Harbour Map");
        View loading = shell.findViewById(R.id.loadingGoogleMaps);
        waitUntil(() -> loading.getVisibility() == View.GONE);

        tapMap(shell.findViewById(R.id.mapView), 51.447, -2.603);
        tap(shell, "Old Lighthouse");
        PoiActivity poi = follow(app, PoiActivity.class);
        assertTrue(visibleText(poi), visibleText(poi).contains("Old Lighthouse") && visibleText(poi).contains("West Pier"));
    }

    /** The home button shows the guide's venue; its info window is no POI and opens no page. */
    @Test
    public void homeInfoWindowOpensNoPoi() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Harbour Map");
        View loading = shell.findViewById(R.id.loadingGoogleMaps);
        waitUntil(() -> loading.getVisibility() == View.GONE);

        tap(shell.findViewById(R.id.mapsHomeButton));
        tap(shell, "Harbour Quay\n1 Quay Street, Bristol, England BS1 4RN");
        assertNull(nextStartedActivity(app));
    }

    /** A session's place: its details embed a map of it, and its name opens the Google map on the session. */
    @Test
    public void sessionPlaceShowsTheSessionOnTheMap() throws Exception {
        ContainerActivity shell = ScheduleTestSupport.openSchedule(app, "Schedule");
        tap(shell, "Opening of the Harbour");
        EventDetailsActivity details = follow(app, EventDetailsActivity.class);
        waitUntil(() -> visibleText(details).contains("Main Stage"));
        assertTrue(details.findViewById(R.id.locationMap).isShown());

        tap(details.findViewById(R.id.detailsLocation));
        GoogleMapsActivity map = follow(app, GoogleMapsActivity.class);
        View mapLoading = map.findViewById(R.id.loadingGoogleMaps);
        waitUntil(() -> mapLoading.getVisibility() == View.GONE);
        idle();
        assertTrue(visibleText(map), visibleText(map).contains("Opening of the Harbour"));
    }

    /** A POI page's place opens the Google map on the POI, its marker's info window open. */
    @Test
    public void poiPlaceShowsThePoiOnTheMap() throws Exception {
        ContainerActivity shell = openShell(app);
        tapMenuItem(shell, "Harbour Map");
        View loading = shell.findViewById(R.id.loadingGoogleMaps);
        waitUntil(() -> loading.getVisibility() == View.GONE);
        tapMap(shell.findViewById(R.id.mapView), 51.452, -2.591);
        tap(shell, "Fish Market");
        PoiActivity poi = follow(app, PoiActivity.class);
        // Its page's embedded map shows its pin inside the map.
        MapView embedded = (MapView) ((ViewGroup) poi.findViewById(R.id.googleLocationView)).getChildAt(0);
        Point pin = pointOf(embedded, 51.452, -2.591);
        assertTrue(pin + " in " + embedded.getWidth() + "x" + embedded.getHeight(),
                new Rect(0, 0, embedded.getWidth(), embedded.getHeight()).contains(pin.x, pin.y));

        tap(poi, "Market Steps");
        GoogleMapsActivity map = follow(app, GoogleMapsActivity.class);
        View mapLoading = map.findViewById(R.id.loadingGoogleMaps);
        waitUntil(() -> mapLoading.getVisibility() == View.GONE);
        idle();
        assertTrue(visibleText(map), visibleText(map).contains("Fish Market"));
    }
}
