/*
 * Map view for the en-route leg toward one tour stop; all drawing goes to a generator chosen by
 * the tour type saved in tour preferences, with remote tours and all other tours using different
 * generators. The constructor loads the tour from persistence by the inherited guide and tour ids.
 * The generator captures the map, stop, colors and listeners when built, so it is rebuilt at
 * construction, in onMapReady and in refresh to pick up the current values. Once the map loads,
 * the path is drawn only if the saved state is en route and this view's stop is the next one;
 * detaching clears the map and releases the generator.
 */
package com.sydato.android.app.activity.tour;

import com.google.android.gms.maps.GoogleMap;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTourStop;

public class TourEnrouteMapView extends TourMapView {

    private TourPersistence tourPersistence;
    private TourPreferences tourPreferences;

    private AnimationCompleteListener mapZoomAnimationCompleteListener;
    private GuideTourStop tourStop;
    private EnrouteMapGenerator mapGenerator;

    private boolean firstStop = false;

    public TourEnrouteMapView(Context context, AttributeSet attr) {
        super(context, attr);
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        tour = tourPersistence.getGuideTour(tourId);
        // At this point the setters have not run, so this first generator sees the stop and
        // listener as null; later rebuilds replace it.
        setMapInterface();
    }

    /**
     * Runs from onDetachedFromWindow; afterwards map is null, so a later refresh rebuilds the
     * generator but skips drawing.
     */
    public void cleanup() {
        disableMyLocation();

        if (map != null) {
            map.clear();
        }

        map = null;
        mapZoomAnimationCompleteListener = null;
        mapGenerator.cleanup();
    }

    public void enableMyLocation() {
        mapGenerator.enableMyLocation(getContext());
    }

    private void disableMyLocation() {
        if (map != null) {
            map.setMyLocationEnabled(false);
        }
    }

    private void setupMap() {
        mapGenerator.setupMap(getContext());
    }

    private void setupMapPath() {
        mapGenerator.setupMapPath();
    }

    private void setMapInterface() {
        tourPreferences = Persistence.TOUR_PREFERENCES.get();

        // Remote tours get the unvisited and highlighted colors and the zoom-animation listener;
        // other tours get pathColor and the first-stop flag.
        if (tourPreferences.isTourType(productIdentifier, tourId, TourType.REMOTE.name())) {
            mapGenerator = new RemoteEnrouteMapGenerator(getContext(), tourPersistence, map, tourStop, tour,
                    pathColorUnvisited, pathWidth, badgeColorUnvisited, badgeColorHighlighted, this,
                    mapZoomAnimationCompleteListener, this);
        } else {
            mapGenerator = new LocalEnrouteMapGenerator(getContext(), tourPersistence, map, tourStop, tour, firstStop,
                    pathColor, pathWidth, this, this);
        }
    }

    // region Map Callbacks
    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // Rebuilt after super.onMapReady so the generator is created with the state that call
        // leaves behind.
        setMapInterface();
        setupMap();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cleanup runs before the superclass detach handling.
        cleanup();
        super.onDetachedFromWindow();
    }

    @Override
    public void onMapLoaded() {
        super.onMapLoaded();

        boolean isEnrouteToStop = tourPreferences.isEnrouteToStop(productIdentifier, tourId);

        if (isEnrouteToStop) {
            // Position and rank are compared as floats: with a saved position of 2, the path is
            // drawn only if this view's stop has rank 3.
            float currentPosition = tourPreferences.getCurrentStopPosition(productIdentifier, tourId);
            float nextStopPosition = currentPosition + 1;      // the next stop's rank is one past the current position
            boolean isNextStop = nextStopPosition == tourStop.getRank();

            if (isNextStop) {
                setupMapPath();
            }
        }
    }
    // endregion

    public void setTourStop(GuideTourStop tourStop) {
        // These setters do not rebuild the generator; new values take effect at the next
        // setMapInterface, in onMapReady or refresh.
        this.tourStop = tourStop;
    }

    public void setMapZoomAnimationCompleteListener(AnimationCompleteListener listener) {
        this.mapZoomAnimationCompleteListener = listener;
    }

    public void setAsFirstStop(boolean firstStop) {
        this.firstStop = firstStop;
    }

    /**
     * Unlike onMapLoaded, this redraws the map and path at once whenever a map exists, without
     * checking the en-route state.
     */
    public void refresh(GuideTourStop tourStop) {
        this.setTourStop(tourStop);
        setMapInterface();

        if (map != null) {
            setupMap();
            setupMapPath();
        }
    }

    /**
     * The four operations this view delegates to the chosen remote or local generator.
     */
    interface EnrouteMapGenerator {
        void setupMapPath();
        void cleanup();
        void enableMyLocation(Context context);
        void setupMap(Context context);
    }
}
