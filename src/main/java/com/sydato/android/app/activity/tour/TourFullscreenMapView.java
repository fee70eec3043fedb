/*
 * Draws one tour on a full-screen map and lets the user jump to a stop from it. When the map is
 * ready, setupMap sets the UI options and centres on the first stop. Once the map has loaded,
 * drawMapRoute adds START and FINISH labels, numbered dots for the stops in between and a polyline
 * for each leg, each coloured by whether its stop counts as visited; the camera is then fitted to
 * all stops and stop points. Each marker id is stored in markerMap against its stop id, so tapping
 * an info window finds the stop, confirms in TourSkipConfirmationDialog, saves the new position
 * and finishes the activity with RESULT_OK.
 */
package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;
import com.sydato.android.R;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopPoint;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TourFullscreenMapView extends TourMapView {

    /**
     * Marker id to tour stop id; filled by drawMapRoute and read by infoWindowClickListener.
     */
    private Map<String, Long> markerMap = new HashMap<>();

    public TourFullscreenMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context is unwrapped to the host activity, which is later given the result and
        // finished after a skip.
        this.activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        this.tourPreferences = Persistence.TOUR_PREFERENCES.get();
        // Built once here and reused for every info-window tap.
        dialog = new TourSkipConfirmationDialog((Activity) FragmentComponentManager.findActivity(context));
    }

    private final ObservableActivity activity;

    private final TourPreferences tourPreferences;

    private TourSkipConfirmationDialog dialog;

    /**
     * Adds a dot for an intermediate stop, centred on its coordinate, with the stop name as title
     * so TourInfoWindow shows that name.
     */
    private void createMarker(GuideTourStop tourStop, Bitmap markerBitmap) {

        LatLng coordinate = TourMapUtil.getCoordinate(tourStop);
        Marker marker = map.addMarker(new MarkerOptions()
                .position(coordinate)
                .title(tourStop.getName())
                .zIndex(MARKER_Z_INDEX)
                .anchor(HALF_ADJUST_FACTOR, HALF_ADJUST_FACTOR)
                .icon(BitmapDescriptorFactory.fromBitmap(markerBitmap)));

        markerMap.put(marker.getId(), tourStop.getId());
    }

    private void drawMapRoute() {

        GuideTour guideTour = getTour();
        List<GuideTourStop> stops = tourPersistence.getTourStops(guideTour.getId());
        boolean enrouteToStop = tourPreferences.isEnrouteToStop(productIdentifier, guideTour.getId());
        // The cast drops any fractional part of the stored position.
        int currentStopPosition = (int)tourPreferences.getCurrentStopPosition(productIdentifier, guideTour.getId());
        // When not en route, the stored stop counts as reached, so the threshold moves one
        // further: stored 2 and not en route gives 3, so stops 0 to 3 and the legs into them are
        // coloured as visited.
        if (!enrouteToStop){
            currentStopPosition++;
        }

        // One generator, label layout and background drawable are shared by all dots; before each
        // makeIcon call they are recoloured and relabelled, and makeIcon renders that state into a
        // new bitmap.
        IconGenerator iconGenerator = new IconGenerator(getContext());
        Drawable iconDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.map_dot_bgd, null);
        iconGenerator.setBackground(iconDrawable);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View labelMarkerView = inflater.inflate(R.layout.view_map_dot, null);
        TextView labelTextView = (TextView)labelMarkerView.findViewById(R.id.labelText);
        iconGenerator.setContentView(labelMarkerView);

        // The adapter and click listener are set before any marker is added.
        final TourInfoWindow infoWindow = new TourInfoWindow(inflater);
        map.setInfoWindowAdapter(infoWindow);
        map.setOnInfoWindowClickListener(infoWindowClickListener);

        final String start = this.getResources().getString(R.string.START);
        final String finish = this.getResources().getString(R.string.FINISH);

        int tourIterator = 0;

        while (tourIterator < stops.size()) {
            GuideTourStop tourStop = stops.get(tourIterator);
            int color = isStopVisited(tourIterator, currentStopPosition) ? badgeColor : badgeColorUnvisited;
            // The first stop gets a START label and the last a FINISH label; with a single stop,
            // index 0 is both and START wins.
            if (tourIterator == 0 || tourIterator == stops.size() - 1) {
                String label = tourIterator == 0 ? start : finish;
                LatLng coordinate = TourMapUtil.getCoordinate(tourStop);
                Marker marker = TourMapUtil.addLabelToMap(getContext(), map, coordinate, label, color, LABEL_Z_INDEX);
                markerMap.put(marker.getId(), tourStop.getId());
            } else {
                int textColor = TourMapUtil.getTextColor(color);
                // Dots show 1-based numbers, so the stop at index 2 reads 3.
                labelTextView.setText(String.valueOf(tourIterator + 1));
                labelTextView.setTextColor(textColor);
                // Both the label's background and the generator background are tinted; setColor
                // leaves alone any drawable that is not a GradientDrawable.
                setColor(labelTextView.getBackground(), color);
                setColor(iconDrawable, color);
                createMarker(tourStop, iconGenerator.makeIcon());
            }

            // Draw the path from this stop to the next one, if any.
            tourIterator++;
            GuideTourStop nextTourStop = null;
            if (tourIterator < stops.size()) {
                nextTourStop = stops.get(tourIterator);
            }
            // The leg takes the visited state of the stop it leads to, since tourIterator has
            // already moved on. With threshold 3, the leg from index 2 to 3 is visited and the leg
            // from 3 to 4 is not. For the last stop, nextTourStop stays null.
            TourMapUtil.createStopPath(map, tourPersistence, tourStop, nextTourStop, isStopVisited(tourIterator, currentStopPosition) ? pathColor : pathColorUnvisited, pathWidth);
        }
    }



    /**
     * Returns null when there is no tour or the tour has no stops; setInitialCameraPosition then
     * leaves the camera as it is.
     */
    private GuideTourStop getFirstStop() {
        GuideTour guideTour = getTour();
        GuideTourStop guideTourStop = null;
        if (guideTour != null) {
                List<GuideTourStop> guideTourStops = tourPersistence.getTourStops(guideTour.getId());
                if (!guideTourStops.isEmpty()) {
                    guideTourStop = guideTourStops.get(0);
                }
                return guideTourStop;
        } else {
            return guideTourStop;
        }
    }

    /**
     * Collects each stop coordinate followed by that stop's intermediate points, in tour order;
     * createBounds treats the first and last entries as start and finish.
     */
    private List<LatLng> getPathCoordinates() {
        GuideTour tour = getTour();
        List<LatLng> positions = new ArrayList<>();
        if (tour != null) {

            for (GuideTourStop tourStop : tourPersistence.getTourStops(tour.getId())) {
                positions.add(TourMapUtil.getCoordinate(tourStop));
                for (GuideTourStopPoint point : tourPersistence.getTourStopPoints(tourStop.getId())) {
                    positions.add(new LatLng(point.getLatitude().floatValue(), point.getLongitude().floatValue()));
                }
            }
        }
        return positions;
    }

    /**
     * A positive tourId loads that tour. Otherwise it falls back to the first stored tour and
     * records its id in tourId, so later calls and the skip save use the same tour. Returns null
     * when no tour exists.
     */
    private GuideTour getTour() {

        if (tourId > 0) {
            return tourPersistence.getGuideTour(tourId);
        } else {
            List<GuideTour> tours = tourPersistence.getGuideTours();
            if (!tours.isEmpty()) {
                this.tourId = tours.get(0).getId();
            }

            return tours.isEmpty() ? null : tours.get(0);
        }
    }

    /**
     * Inclusive: the stop at the threshold index itself counts as visited.
     */
    private boolean isStopVisited(int pos, int currentPos) {
        return pos <= currentPos;
    }

    private void positionCamera(LatLngBounds bounds) {
        // Asks for 50 px padding, which TourMapUtil reduces when the view is too small for it.
        CameraUpdate cameraUpdate = TourMapUtil.newLatLngBoundsCameraUpdate(this, bounds, 50);
        map.animateCamera(cameraUpdate);
    }

    private void setColor(Drawable drawable, int color) {
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            gradientDrawable.setColor(color);
        }
    }

    private void setInitialCameraPosition() {
        GuideTourStop firstStop = getFirstStop();
        if (firstStop != null) {
            LatLng coordinate = TourMapUtil.getCoordinate(firstStop);
            // Zoom 14 on the first stop gives a starting view before onMapLoaded draws the route
            // and positionCamera animates to the whole of it.
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(coordinate, 14.0f));
        }
    }



    private void setupMap() {
        if (map != null) {
            // Disable the map toolbar.
            UiSettings uiSettings = map.getUiSettings();
            uiSettings.setMapToolbarEnabled(false);

            // My-location is shown only for a tour loaded by setTourId, with GPS not disabled for
            // it and location permission granted.
            if (tour != null && !tour.getGpsDisabled() && PermissionsUtil.hasLocationPermission(this.getContext())) {
                map.setMyLocationEnabled(true);
            }
        }
        setInitialCameraPosition();
    }

    private void setupMapPath() {
        drawMapRoute();
        // The route is drawn first, then the camera animates to bounds built from every stop and
        // stop point.
        positionCamera(createBounds(getPathCoordinates()));
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();
        // Drawing waits for onMapLoaded, which TourMapView.onMapReady registers, so it comes after
        // setupMap.
        setupMapPath();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // super stores the map and registers the load callback, so it has to run before setupMap
        // reads map.
        super.onMapReady(googleMap);
        setupMap();
    }

    private GoogleMap.OnInfoWindowClickListener infoWindowClickListener = new GoogleMap.OnInfoWindowClickListener() {
        @Override
        public void onInfoWindowClick(Marker marker) {
            // Every marker drawn by drawMapRoute has an entry here, so the id leads to the stop
            // behind the tapped window.
            long tourStopId = markerMap.get(marker.getId());
            GuideTourStop tourStop = tourPersistence.getTourStop(tourStopId);
            if (tourStop != null) {
                // The stop is reloaded from persistence; if none is found, no dialog is shown.
                dialog.showDialog(tourStop, new ParameterOnClickListener(tourStop));
            }
        }
    };

    /**
     * Confirm handler for the skip dialog; it holds the stop that was tapped.
     */
    private class ParameterOnClickListener implements DialogInterface.OnClickListener {

        private GuideTourStop tourStop;

        private ParameterOnClickListener(GuideTourStop tourStop) {
            this.tourStop = tourStop;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {

            // The dialog's companion works out the position to store for the stop; it is saved
            // under the current product and tourId, which getTour may have set from the first
            // tour.
            float position = TourSkipConfirmationDialog.Companion.calculateSkipPosition(tourStop);
            tourPreferences.setCurrentStopPosition(productIdentifier, tourId, position);

            // RESULT_OK tells the caller of TourFullscreenMapActivity.start that the stop position
            // changed; the up button gives no result.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }
}
