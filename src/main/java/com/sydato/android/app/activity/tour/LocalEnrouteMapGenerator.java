/*
 * Draws the map in two calls. setupMap clears the map, turns off interaction, labels the stop,
 * centres on it at zoom 16 and turns on the my-location layer when permitted. setupMapPath then
 * draws the path from the stop before and animates the camera to frame both stops. The stop before
 * is found by walking the tour's stops in the order TourPersistence returns them. Both methods
 * return early when there is no map or stop.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;

import java.util.ArrayList;
import java.util.List;

/**
 * The way-to-a-stop map of a tour walked on site: the stop's label, the user's location and the
 * path from the stop before (none for the first stop), framed on the camera.
 */
public class LocalEnrouteMapGenerator implements TourEnrouteMapView.EnrouteMapGenerator {
    /**
     * Edge padding passed with the two-stop bounds, keeping both stops clear of the map's border.
     */
    private static final int PADDING = 100;
    private final Context context;
    private final TourPersistence tourPersistence;
    private final GoogleMap map;
    private final GuideTourStop tourStop;
    private final GuideTour tour;
    private final boolean firstStop;
    private final int pathColor;
    private final int pathWidth;
    private final MapBoundsGenerator mapBoundsGenerator;
    private final MapView mapView;

    public LocalEnrouteMapGenerator(Context context, TourPersistence tourPersistence, GoogleMap map,
                                    GuideTourStop tourStop, GuideTour tour, boolean firstStop,
                                    int pathColor, int pathWidth, MapBoundsGenerator mapBoundsGenerator,
                                    MapView mapView) {
        this.context = context;
        this.tourPersistence = tourPersistence;
        this.map = map;
        this.tourStop = tourStop;
        this.tour = tour;
        this.firstStop = firstStop;
        this.pathColor = pathColor;
        this.pathWidth = pathWidth;
        this.mapBoundsGenerator = mapBoundsGenerator;
        this.mapView = mapView;
    }

    @Override
    public void setupMap(Context context) {
        if (map == null || tourStop == null) {
            return;
        }
        // Clearing first keeps a repeated setup from stacking labels and paths on top of earlier
        // ones.
        map.clear();
        TourMapUtil.disableInteractions(map);
        LatLng stop = TourMapUtil.getCoordinate(tourStop);
        TourMapUtil.addLabelToMap(context, map, stop, tourStop.getName(), pathColor, 2);
        // moveCamera jumps without animation; the animated framing comes later, in setupMapPath.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(stop, 16f));
        enableMyLocation(context);
    }

    @Override
    public void enableMyLocation(Context context) {
        // Turning on the my-location layer needs the location permission. Without it the layer
        // stays off, and this method can be called again once the permission is granted.
        if (map != null && PermissionsUtil.hasLocationPermission(context)) {
            map.setMyLocationEnabled(true);
        }
    }

    @Override
    public void cleanup() {
    }

    @Override
    public void setupMapPath() {
        GuideTourStop previous = getPreviousStop();
        // With no stop before, or on the first stop, no path is drawn and the camera stays where
        // setupMap left it.
        if (map == null || tourStop == null || firstStop || previous == null) {
            return;
        }
        TourMapUtil.createStopPath(map, tourPersistence, previous, tourStop, pathColor, pathWidth);
        // The bounds hold only the two stops, so the framing leaves the user's location out.
        List<LatLng> positions = new ArrayList<>();
        positions.add(TourMapUtil.getCoordinate(previous));
        positions.add(TourMapUtil.getCoordinate(tourStop));
        map.animateCamera(TourMapUtil.newLatLngBoundsCameraUpdate(mapView, mapBoundsGenerator.createBounds(positions), PADDING));
    }

    /**
     * Walks the stops in order, remembering the last one seen, and returns it when the current
     * stop's id comes up. With stops A, B, C: current C gives B, current A gives null, and a stop
     * not in the tour gives null.
     */
    private GuideTourStop getPreviousStop() {
        if (tour == null) {
            return null;
        }
        GuideTourStop previous = null;
        for (GuideTourStop stop : tourPersistence.getTourStops(tour.getId())) {
            // Ids are compared with equals rather than by reference.
            if (stop.getId().equals(tourStop.getId())) {
                return previous;
            }
            previous = stop;
        }
        return null;
    }
}
