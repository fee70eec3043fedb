/*
 * Draws a tour's route on a Google map. The first and last stops get START and FINISH labels,
 * middle stops get tinted dots, and each stop gets a path to the next, coloured visited or
 * unvisited from stored progress. onMapReady turns off the map toolbar, enables my-location when
 * allowed and centres on the first stop. onMapLoaded and refresh draw the route and animate the
 * camera to the path's bounds. refresh clears the map first and does nothing until the map exists.
 * map, tourId, tourPersistence, productIdentifier and the colours are inherited from TourMapView.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.sydato.android.R;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopPoint;
import com.sydato.ui.util.DrawableUtil;

import java.util.ArrayList;
import java.util.List;

public class TourOverviewMapView extends TourMapView {
    private TourPreferences tourPreferences;

    public TourOverviewMapView(Context context, AttributeSet attrs) {
        super(context, attrs);

        tourPreferences = new TourPreferences(context);
    }

    /**
     * The icon is the map_dot_bgd drawable tinted to the given colour, wrapped around an empty
     * square view of map_dot_size pixels, so the marker is a plain coloured dot titled with the
     * stop name.
     */
    private void createMarker(Context context, GuideTourStop stop, int backgroundColor) {
        LatLng coord = TourMapUtil.getCoordinate(stop);
        IconGenerator iconGenerator = new IconGenerator(context);

        int mapDotSize = context.getResources().getDimensionPixelSize(R.dimen.map_dot_size);
        Drawable mapDot = ResourcesCompat.getDrawable(context.getResources(), R.drawable.map_dot_bgd, null);
        mapDot = DrawableUtil.tint(mapDot, backgroundColor);
        iconGenerator.setBackground(mapDot);
        View view = new View(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(mapDotSize, mapDotSize);
        view.setLayoutParams(layoutParams);

        iconGenerator.setContentView(view);
        iconGenerator.makeIcon();

        map.addMarker(new MarkerOptions()
                .position(coord)
                .title(stop.getName())
                .zIndex(1)
                .infoWindowAnchor(0.5f, 0.5f)
                .icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon()))
        );
    }

    /**
     * Progress comes from preferences: the stored float position is truncated to an int. When en
     * route to the next stop, the active index equals that position; otherwise it is the position
     * + 1. For example, position 2 and not en route gives index 3, so stops 0 to 3 use the visited
     * colour. It assumes a tour resolves.
     */
    private void drawMapRoute() {
        GuideTour tour = getTour();

        List<GuideTourStop> stops = tourPersistence.getTourStops(tour.getId());
        boolean enrouteToNextStop = tourPreferences.isEnrouteToStop(productIdentifier, tour.getId());
        int activeStopNumber = (int) tourPreferences.getCurrentStopPosition(productIdentifier, tour.getId());
        int activeStopIndex = enrouteToNextStop ? activeStopNumber : activeStopNumber + 1;

        IconGenerator iconGenerator = new IconGenerator(getContext());
        Drawable background = ResourcesCompat.getDrawable(getResources(), R.drawable.map_dot_bgd, null);
        iconGenerator.setBackground(background);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_map_dot, null);
        TextView labelText = view.findViewById(R.id.labelText);
        iconGenerator.setContentView(view);

        String startName = getResources().getString(R.string.START);
        String finishName = getResources().getString(R.string.FINISH);

        // i is advanced inside the body, so after drawing stop i it already points at the next
        // stop. With four stops, index 0 gets START, index 3 gets FINISH, and 1 and 2 get dots. A
        // single stop gets only START.
        for (int i = 0; i < stops.size(); ) {
            GuideTourStop stop = stops.get(i);
            boolean isVisited = isStopVisited(i, activeStopIndex);
            int color = isVisited ? badgeColor: badgeColorUnvisited;

            if (i == 0 || i == stops.size() - 1) {
                String text = (i == 0) ? startName : finishName;
                LatLng coord = TourMapUtil.getCoordinate(stop);
                TourMapUtil.addLabelToMap(getContext(), map, coord, text, color, 2f);
            } else {
                createMarker(getContext(), stop, color);
            }

            GuideTourStop nextStop = ++i < stops.size() ? stops.get(i) : null;
            // A segment takes the colour of its destination's index, so it counts as visited only
            // when its end stop does. The last stop passes a null next stop.
            TourMapUtil.createStopPath(map, tourPersistence, stop, nextStop, isStopVisited(i, activeStopIndex) ? pathColor : pathColorUnvisited, pathWidth);
        }
    }

    private GuideTourStop getFirstStop() {
        GuideTour tour = getTour();
        if (tour != null) {
            List<GuideTourStop> stops = tourPersistence.getTourStops(tour.getId());
            if (!stops.isEmpty()) {
                return stops.get(0);
            }
        }

        return null;
    }

    /**
     * For each stop, the stop's coordinate is added once, plus once more for each of its stop
     * points. The list feeds the camera bounds, and it is empty when no tour resolves.
     */
    private List<LatLng> getPathCoordinates() {
        GuideTour tour = getTour();

        List<LatLng> coordinates = new ArrayList<>();

        if (tour != null) {
            List<GuideTourStop> stops = tourPersistence.getTourStops(tour.getId());

            for (GuideTourStop stop : stops) {
                coordinates.add(TourMapUtil.getCoordinate(stop));

                List<GuideTourStopPoint> stopPoints = tourPersistence.getTourStopPoints(stop.getId());
                for (GuideTourStopPoint ignored : stopPoints) {
                    coordinates.add(TourMapUtil.getCoordinate(stop));
                }
            }
        }

        return coordinates;
    }

    /**
     * Same fallback as the container view: with no positive tourId, the first tour's id is adopted
     * and stored.
     */
    private GuideTour getTour() {
        if (tourId > 0) {
            return tourPersistence.getGuideTour(tourId);
        } else {
            List<GuideTour> tourList = tourPersistence.getGuideTours();
            if (!tourList.isEmpty()) {
                tourId = tourList.get(0).getId();
            }
            return tourList.isEmpty() ? null : tourList.get(0);
        }
    }

    /**
     * Inclusive, so the active stop itself counts as visited.
     */
    private boolean isStopVisited(int stopIndex, int activeStopIndex) {
        return stopIndex <= activeStopIndex;
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        setupMapPath();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        setupMap();
    }

    private void positionCamera(LatLngBounds bounds) {
        map.animateCamera(TourMapUtil.newLatLngBoundsCameraUpdate(this, bounds, 50));
    }

    public void refresh() {
        if (map != null) {
            map.clear();
            setupMapPath();
        }
    }

    /**
     * Centres on the first stop at zoom 14 before the route is drawn; with no tour or no stops,
     * the camera is left as it is.
     */
    private void setInitialCameraPosition() {
        GuideTourStop firstStop = getFirstStop();
        if (firstStop != null) {
            LatLng coordinate = TourMapUtil.getCoordinate(firstStop);
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 14f));
        }
    }

    private void setupMap() {
        if (map != null) {
            (map.getUiSettings()).setMapToolbarEnabled(false);

            // My-location is enabled only when a tour is set, its GPS is not disabled and location
            // permission is granted.
            if (tour != null && !tour.getGpsDisabled() && PermissionsUtil.hasLocationPermission(getContext())) {
                map.setMyLocationEnabled(true);
            }
        }

        // Initial position is set by first stop in path
        setInitialCameraPosition();
    }

    private void setupMapPath() {
        drawMapRoute();
        positionCamera(createBounds(getPathCoordinates()));
    }
}
