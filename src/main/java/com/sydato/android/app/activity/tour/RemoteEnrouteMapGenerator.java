/*
 * Draws a route map for a tour on a Google map and then zooms in on the current stop. setupMap
 * clears the map and locks it against interaction. It then frames the camera on the stop path
 * coordinates, adds a dot marker for each stop, adds START and FINISH labels on the first and last
 * stops, and draws the path as a polyline. Each helper fetches the stop list again from
 * tourPersistence by tour id. setupMapPath should follow setupMap: it posts a delayed camera
 * animation toward currentTourStop, and the listener is told when that animation finishes. cleanup
 * drops any zoom that is still waiting to run.
 */
package com.sydato.android.app.activity.tour;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.maps.android.ui.IconGenerator;
import com.sydato.android.R;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.ui.util.DrawableUtil;

import java.util.List;

public class RemoteEnrouteMapGenerator implements TourEnrouteMapView.EnrouteMapGenerator {

    /**
     * Padding for the initial bounds framing. ZOOM_MULTIPLE feeds the zoom calculation in
     * animateToPoint. The two int values are milliseconds, one for the Handler delay and one for
     * the camera animation.
     */
    private final int INITIAL_PADDING = 150;
    private final float ZOOM_MULTIPLE = 2.2F;
    private final int DELAY_BEFORE_ANIMATION = 2000;
    private final int ANIMATION_DURATION = 1000;

    private Context context;
    private GoogleMap map;
    private TourPersistence tourPersistence;
    private GuideTourStop currentTourStop;
    private GuideTour tour;
    private int pathColor;
    private int pathWidth;
    private int badgeColor;
    private int highlightedBadgecolor;
    /**
     * Turns the stop path coordinates into the LatLngBounds that the camera is first fitted to.
     */
    private MapBoundsGenerator mapBoundsGenerator;
    /**
     * Called only from animationCompleteCallback.onFinish, so a cancelled zoom never reaches it.
     */
    private AnimationCompleteListener listener;
    private MapView mapView;
    /**
     * Created on the first setupMapPath call and reused afterwards, so one
     * removeCallbacksAndMessages in cleanup cancels every posted zoom.
     */
    private Handler animationHandler;

    public RemoteEnrouteMapGenerator(Context context,
                                     TourPersistence tourPersistence,
                                     GoogleMap map,
                                     GuideTourStop currentTourStop,
                                     GuideTour tour,
                                     int pathColor,
                                     int pathWidth,
                                     int badgeColor,
                                     int highlightedBadgecolor,
                                     MapBoundsGenerator mapBoundsGenerator,
                                     AnimationCompleteListener listener,
                                     MapView mapView) {
        this.context = context;
        this.tourPersistence = tourPersistence;
        this.map = map;
        this.currentTourStop = currentTourStop;
        this.tour = tour;
        this.pathColor = pathColor;
        this.pathWidth = pathWidth;
        this.badgeColor = badgeColor;
        this.highlightedBadgecolor = highlightedBadgecolor;
        this.mapBoundsGenerator = mapBoundsGenerator;
        this.listener = listener;
        this.mapView = mapView;
    }

    @Override
    public void setupMap(Context context) {
        // A null map means nothing is drawn. addTourStopMarkers and createLabels use map without
        // their own check, so they rely on being reached only through here.
        if (map == null) {
            return;
        }
        // Removes markers, labels and polylines from an earlier setup so that repeated calls don't
        // stack copies.
        map.clear();
        TourMapUtil.disableInteractions(map);
        // The camera is framed before anything is drawn. Stacking does not depend on this order:
        // markers use zIndex 1 and the path uses 0, so markers appear above the line.
        setInitialCameraPosition();
        addTourStopMarkers();
        createLabels();
        showPath();
    }

    @Override
    public void enableMyLocation(Context context) {
        // Without location permission the layer is left off, because enabling it would throw a
        // SecurityException.
        if (map != null && PermissionsUtil.hasLocationPermission(context)) {
            map.setMyLocationEnabled(true);
        }
    }

    @Override
    public void cleanup() {
        if (animationHandler != null) {
            // A null token removes every pending callback, so a zoom that has not started yet
            // never runs. An animation already in progress is not touched.
            animationHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void setupMapPath() {
        // Each call posts another delayed zoom and does not clear earlier ones. Call it after
        // setupMap so that the zoom builds on the framed camera.
        startAnimation();
    }

    private void addTourStopMarkers() {
        if (tour != null) {
            List<GuideTourStop> tourStops = tourPersistence.getTourStops(tour.getId());

            // Both bitmaps are built once per setup and shared by all markers.
            Bitmap markerIcon = createMarker(badgeColor);
            Bitmap highlightedMarkerIcon = createMarker(highlightedBadgecolor);

            for (int i = 0; i < tourStops.size(); i++) {
                GuideTourStop stop = tourStops.get(i);
                LatLng latLng = new LatLng(stop.getLatitude().floatValue(), stop.getLongitude().floatValue());
                // A stop is highlighted when its rank equals currentTourStop's rank. Two stops
                // with the same rank would both be highlighted.
                Bitmap bitmap = stopIsCurrentStop(stop) ? highlightedMarkerIcon : markerIcon;

                // The 0.5/0.5 anchor centres the dot on the coordinate. zIndex 1 keeps it above
                // the polyline at 0.
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(latLng)
                        .anchor(0.5F, 0.5F)
                        .zIndex(1.0F)
                        .icon(BitmapDescriptorFactory.fromBitmap(bitmap));

                map.addMarker(markerOptions);
            }
        }
    }

    private Bitmap createMarker(int color) {
        IconGenerator iconGenerator = new IconGenerator(context);
        // The size comes from a dimension resource in pixels. The empty View gives the icon its
        // size, and the tinted background fills it.
        int dotSize = context.getResources().getDimensionPixelSize(R.dimen.map_dot_size);

        // Each call tints the dot background with the given badge colour.
        Drawable dot = DrawableUtil.tint(ResourcesCompat.getDrawable(context.getResources(), R.drawable.map_dot_bgd, null), color);

        iconGenerator.setBackground(dot);
        View dotView = new View(context);
        dotView.setLayoutParams(new ViewGroup.LayoutParams(dotSize, dotSize));
        iconGenerator.setContentView(dotView);

        // makeIcon renders the background and the sized content view into a Bitmap.
        return iconGenerator.makeIcon();
    }

    private void createLabels() {
        // In a tour with one stop, the first and last stop are the same, so START and FINISH are
        // placed on the same point.
        GuideTourStop stop = getFirstStop();
        if (stop != null) {
            // toUpperCase() with no argument uses the device's default locale.
            String start = context.getResources().getString(R.string.START).toUpperCase();
            LatLng latLng = new LatLng(stop.getLatitude().floatValue(), stop.getLongitude().floatValue());
            if (stopIsCurrentStop(stop)) {
                // When the first stop is the current stop, the label gets the highlighted colour
                // and 3 as its last argument. Otherwise it gets the badge colour and 2.
                TourMapUtil.addLabelToMap(context, map, latLng, start, highlightedBadgecolor, 3);
            } else {
                TourMapUtil.addLabelToMap(context, map, latLng, start, badgeColor, 2);
            }
        }

        stop = getLastStop();
        if (stop != null) {
            String finish = context.getResources().getString(R.string.FINISH);
            LatLng latLng = new LatLng(stop.getLatitude().floatValue(), stop.getLongitude().floatValue());
            if (stopIsCurrentStop(stop)) {
                TourMapUtil.addLabelToMap(context, map, latLng, finish, highlightedBadgecolor, 3);
            } else {
                TourMapUtil.addLabelToMap(context, map, latLng, finish, badgeColor, 2);
            }
        }
    }

    private void drawPath(List<LatLng> coordinates) {
        if (map != null) {
            PolylineOptions options = new PolylineOptions();
            // The list comes from TourMapUtil. An empty list gives a polyline with no points.
            options.addAll(coordinates);
            options.color(pathColor);
            options.width(pathWidth);
            // zIndex 0 keeps the line under the stop markers, which use 1.
            options.zIndex(0);
            options.startCap(new RoundCap());
            options.endCap(new RoundCap());

            map.addPolyline(options);
        }
    }

    private GuideTourStop getFirstStop() {
        GuideTourStop stop = null;
        if (tour != null) {
            // The stops are fetched again on every call. An empty list, or a null tour, returns
            // null, and createLabels then skips the label.
            List<GuideTourStop> tourStops = tourPersistence.getTourStops(tour.getId());
            if (!tourStops.isEmpty()) {
                stop = tourStops.get(0);
            }
        }

        return stop;
    }

    private GuideTourStop getLastStop() {
        GuideTourStop stop = null;
        if (tour != null) {
            List<GuideTourStop> tourStops = tourPersistence.getTourStops(tour.getId());

            // This is -1 for an empty list, but it is read only after the non-empty check.
            int lastStopIndex = tourStops.size() - 1;

            if (!tourStops.isEmpty()) {
                stop = tourStops.get(lastStopIndex);
            }
        }

        return stop;
    }

    private void setInitialCameraPosition() {
        if (map != null) {
            // These are the same coordinates that showPath draws; they are fetched separately
            // here.
            List<LatLng> coordinates = TourMapUtil.getTourStopPathCoordinates(tourPersistence, tour);
            LatLngBounds latLngBounds = mapBoundsGenerator.createBounds(coordinates);
            // moveCamera jumps without animation. The bounds are fitted inside a 150-pixel margin,
            // and the result is the starting zoom that animateToPoint scales.
            map.moveCamera(TourMapUtil.newLatLngBoundsCameraUpdate(mapView, latLngBounds, INITIAL_PADDING));
        }
    }

    private void showPath() {
        drawPath(TourMapUtil.getTourStopPathCoordinates(tourPersistence, tour));
    }

    private Boolean stopIsCurrentStop(GuideTourStop stop) {
        // currentTourStop must be non-null here. Ranks are compared with equals, so the two rank
        // objects need not be the same instance.
        return currentTourStop.getRank().equals(stop.getRank());
    }

    /**
     * Handler() binds to the calling thread's looper, so this must run on a thread with a looper,
     * normally the main thread. The zoom starts 2000 ms later unless cleanup cancels it first.
     */
    private void startAnimation() {
        if (animationHandler == null) {
            animationHandler = new Handler();
        }

        animationHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateToPoint();
            }
        }, DELAY_BEFORE_ANIMATION);
    }

    /**
     * onFinish forwards to the listener. onCancel does nothing, so an interrupted animation sends
     * no notification.
     */
    private GoogleMap.CancelableCallback animationCompleteCallback = new GoogleMap.CancelableCallback() {
        @Override
        public void onFinish() {
            listener.mapZoomAnimationComplete();
        }

        @Override
        public void onCancel() {
        }
    };

    private void animateToPoint() {
        if (map != null) {
            LatLng latLng = new LatLng(currentTourStop.getLatitude().floatValue(), currentTourStop.getLongitude().floatValue());
            // The zoom is read when the delayed runnable runs. Normally that is the zoom set by
            // setInitialCameraPosition, which is then scaled with the 2.2 multiple.
            float zoomLevel = TourMapUtil.calculateZoomLevelByMultiple(map.getCameraPosition().zoom, ZOOM_MULTIPLE);
            CameraPosition position = new CameraPosition.Builder().target(latLng).zoom(zoomLevel).build();
            // The camera animates to the current stop over 1000 ms. On completion, onFinish
            // notifies the listener.
            map.animateCamera(CameraUpdateFactory.newCameraPosition(position), ANIMATION_DURATION, animationCompleteCallback);
        }
    }
}
