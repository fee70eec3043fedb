/*
 * Shows a Google Map for one guide with markers for points of interest, schedule events and ad hoc
 * schedule items chosen by the fragment arguments, and opens their detail screens when an info
 * window is tapped. The constructor reads the arguments, registers an activity observer and asks
 * the MapView for its map. Once location permission is granted, onMapReady calls
 * setLocationAndInitMap, which starts LoadMarkers; that task queries the databases on a background
 * thread and hands the result to displayMarkers on the main thread. Every marker placed is kept in
 * markerHashMap with its MarkerMetaData so that taps can be routed, and the permission outcome
 * arrives through the observer's result or resume callbacks.
 */
package com.sydato.android.view;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.google.android.gms.maps.model.Marker;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.poi.PoiActivity;
import com.sydato.android.schedule.details.EventDetailsActivity;
import com.sydato.android.util.GoogleMapsUtil;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.AdHocScheduleItemDao;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuideLocationDao;
import com.sydato.persistence.guide.GuidePoi;
import com.sydato.persistence.guide.GuidePoiCategoryLookup;
import com.sydato.persistence.guide.GuidePoiCategoryLookupDao;
import com.sydato.persistence.guide.GuideScheduleTrackLookup;
import com.sydato.persistence.guide.GuideScheduleTrackLookupDao;
import com.sydato.persistence.guide.details.Details;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.guideset.guide.Location;
import com.sydato.ui.component.ComponentEmptyState;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.util.CrashlyticsUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GoogleMapsFragmentView implements GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMarkerClickListener, OnMapReadyCallback, GoogleMap.CancelableCallback {

    /**
     * Opacity in percent of the permission view's background when location permission is denied.
     */
    private static final int ALPHA_PERCENT_LEVEL = 70;
    /**
     * Only guide locations whose type equals this value become markers;
     * createMarkerMetaDataFromDetails skips all others.
     */
    public static final String GMAPS_MAP_REF = "gmaps";
    /**
     * Zoom for the instant jump before the first camera animation, and for centring on several
     * markers before their bounds are fitted.
     */
    private static final int DEFAULT_ZOOMED_OUT_LEVEL = 10;
    /**
     * Static, so it is shared by every instance. It is set when the permission button is tapped,
     * and the observer's onResume reads and clears it, so onResume reloads markers only after that
     * request has been granted.
     */
    private static boolean PERMISSION_ACCESSED = false;
    private com.google.android.gms.maps.MapView mapView;
    private ProgressBar loading;
    private Marker currentMarker;
    private GoogleMap map;
    /**
     * Holds every marker this class adds, including the home marker, so that onInfoWindowClick can
     * look up its type and object id. displayMaker empties it together with the map markers.
     */
    Map<Marker, MarkerMetaData> markerHashMap = new HashMap<>();
    private Marker homeMarker;
    private Guide guide;
    private boolean hideButtons = false;
    private boolean locationFlag = true;
    private boolean searchFlag = true;
    private ImageButton mapsHomeButton;
    private Bundle arguments;
    private View errorView;
    private ComponentEmptyState mapPermissionView;
    private View mapPermissionButton;
    private Button updateButton;
    /**
     * Target zoom of moveToMarker. readExtras takes it from the guide summary location and
     * replaces 0 with 15.
     */
    private int defaultZoom;
    private Context context;
    /**
     * Passed to GoogleMap.setMapType, where 1 is the normal map and 4 the hybrid map. It stays 1
     * unless the terrain argument says otherwise.
     */
    private int mapType = 1;
    /**
     * True until the first moveToMarker call, which first snaps to zoom 10 so that the animation
     * starts from a known zoom.
     */
    private boolean isFirstCameraAnimation = true;
    /**
     * The hosting activity, whose observable delivers permission results and resume events to
     * activityObserver.
     */
    private final ObservableActivity activity;

    public GoogleMapsFragmentView(
        Context context,
        View view,
        Guide guide,
        Bundle arguments,
        Bundle savedInstanceState
    ) {
        this.context = context;
        this.guide = guide;
        this.arguments = arguments;
        // readExtras must run first because it reads guide and arguments, and the flags it sets
        // decide what onMapReady does later.
        readExtras();

        // findActivity unwraps the context to its activity. If the host is not an
        // ObservableActivity, the cast throws a ClassCastException here.
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        activity.activityObservable.register(activityObserver);

        mapView = (com.google.android.gms.maps.MapView) view.findViewById(R.id.mapView);
        // MapView expects its host's lifecycle calls to be forwarded, so onCreate is passed the
        // saved state before the map is requested.
        mapView.onCreate(savedInstanceState);
        loading = (ProgressBar) view.findViewById(R.id.loadingGoogleMaps);
        mapsHomeButton = (ImageButton) view.findViewById(R.id.mapsHomeButton);
        // onMapReady is called later and asynchronously; until then map is null.
        mapView.getMapAsync(this);
        errorView = view.findViewById(R.id.errorView);
        mapPermissionView = (ComponentEmptyState) view.findViewById(R.id.permissionView);
        // The permission message is formatted with the application name as its argument.
        mapPermissionView.setTitle(context.getResources().getString(R.string.LOCATION_PERMISSION_MAP_MESSAGE, context.getResources().getString(R.string.application_name)));
        mapPermissionButton = mapPermissionView.getButton();
        mapPermissionButton.setOnClickListener(clickedView -> {
            //checked again in onResume once the user comes back from the permission request
            PERMISSION_ACCESSED = true;
            PermissionsUtil.showLocationRequest(activity, R.string.LOCATION_PERMISSION_MAP_MESSAGE, false);
        });
        updateButton = (Button) view.findViewById(R.id.updateButton);
    }

    /**
     * Receives activity callbacks for the permission flow. It is registered in the constructor and
     * unregistered in onFinish or just before a detail activity starts.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            switch (requestCode) {
                case PermissionsUtil.LOCATION_REQUEST_CODE: {
                    // If permission is granted, markers load and the overlay is hidden. If it is
                    // denied, the map is frozen behind a partly transparent permission overlay
                    // that holds the request button.
                    if (PermissionsUtil.requestedPermissionGranted(grantResults)) {
                        setLocationAndInitMap();
                        mapPermissionView.setVisibility(View.GONE);
                    } else {
                        loading.setVisibility(View.GONE);
                        map.getUiSettings().setAllGesturesEnabled(false);
                        mapsHomeButton.setVisibility(View.GONE);
                        mapPermissionView.setVisibility(View.VISIBLE);
                        // percentTo255Scale turns 70 percent into an alpha on the 0–255 scale,
                        // roughly 178, so the map stays faintly visible behind the overlay.
                        mapPermissionView.getBackground().setAlpha(ColorUtil.percentTo255Scale(ALPHA_PERCENT_LEVEL));
                    }
                }
            }
            // Runs for every request code, so any permission result hides a spinner left visible
            // by an earlier load.
            if (loading != null && loading.getVisibility() == View.VISIBLE) {
                loading.setVisibility(View.GONE);
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Both must hold: the user went through the button-triggered request and now has the
            // permission. After a denial the flag stays set, so a later resume checks again.
            if (PERMISSION_ACCESSED && PermissionsUtil.hasLocationPermission(context)) {
                mapPermissionView.setVisibility(View.GONE);
                mapsHomeButton.setVisibility(View.VISIBLE);
                map.setMyLocationEnabled(true);
                map.getUiSettings().setMyLocationButtonEnabled(true);
                map.getUiSettings().setAllGesturesEnabled(true);
                setLocationAndInitMap();
                // Cleared so that later resumes do not start another marker load.
                PERMISSION_ACCESSED = false;
            }
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // map is assigned before the null check, so it stays null when no map could be created and
        // the update error is shown instead.
        this.map = googleMap;
        if (googleMap == null) {
            showUpdateGoogleMapsError();
            mapsHomeButton.setVisibility(View.GONE);
            return;
        }
        map.setIndoorEnabled(false);
        if (hideButtons) {
            mapsHomeButton.setVisibility(View.GONE);
        } else {
            // The home marker is built on the first tap and reused after that, until displayMaker
            // resets it to null.
            mapsHomeButton.setOnClickListener(clickedView -> {
                if (homeMarker == null) {
                    createHomeMarker();
                }
                moveToMarker(homeMarker);
            });
        }
        // With the location flag off or simple mode on, no permission prompt appears and no
        // markers load here; markers then come only from displayMaker or displayMarkerDelayed.
        if (!locationFlag || hideButtons) {
            return;
        }

        if (PermissionsUtil.hasLocationPermission(context)) {
            mapPermissionView.setVisibility(View.GONE);
            map.getUiSettings().setMyLocationButtonEnabled(true);
            map.setMyLocationEnabled(true);
            mapsHomeButton.setVisibility(View.VISIBLE);
            setLocationAndInitMap();
        } else {
            // The permission outcome comes back through
            // activityObserver.onRequestPermissionsResult.
            PermissionsUtil.showLocationRequest(
                (Activity) FragmentComponentManager.findActivity(context), R.string.LOCATION_PERMISSION_MAP_MESSAGE, true
            );
        }

    }

    /**
     * Load markers in the background and update the screen
     */
    private void addMarkersAndFocus() {
        // The task's constructor shows the spinner on this thread, and displayMarkers hides it
        // when the results arrive.
        new LoadMarkers().execute();

    }

    /**
     * create and save home marker from guide summary data
     */
    private void createHomeMarker() {
        // The guide summary location supplies the position, the title and the address snippet.
        final Location l = guide.getSummary().location;
        // Type 0 matches no branch in onInfoWindowClick, so a tap on the home info window opens
        // nothing.
        final MarkerMetaData metaData = new MarkerMetaData(0, -1l, l.name, l.latitude, l.longitude);

        MarkerOptions ml = new MarkerOptions().position(new LatLng(l.latitude, l.longitude)).title(l.name).snippet(l.formattedAddress());

        homeMarker = map.addMarker(ml);
        markerHashMap.put(homeMarker, metaData);
    }

    /**
     * Builds marker data for every gmaps location referenced by the given details
     *
     * @param details
     * @param locationDao quick hook to getGuideLocationDao for quick access
     * @return marker data of the found locations
     */
    private List<MarkerMetaData> createMarkerMetaDataFromDetails(Details details, GuideLocationDao locationDao) {
        List<MarkerMetaData> dataList = new ArrayList<>();

        // Each location id of the details object gives its own entry with the same type, id and
        // name, so an item at several places gets several markers. For example, the location
        // string "12|7" with both ids being gmaps locations gives two entries.
        for (final Long aLong : parseLocationIdsFromDetails(details)) {
            final GuideLocation location = locationDao.load(aLong);

            // Ids with no stored location, or with a location of another type, are skipped without
            // error.
            if (location == null || !GMAPS_MAP_REF.equals(location.getLocationType())) {
                continue;
            }

            MarkerMetaData metaData = new MarkerMetaData(details.getType(),
                details.getId(), details.getName(),
                location.getLatitude(),
                location.getLongitude());
            dataList.add(metaData);
        }

        return dataList;
    }

    private List<MarkerMetaData> createMarkerMetaDataFromAdHocScheduleDetailsDetails(com.sydato.android.model.Location location, AdHocScheduleItem event) {
        List<MarkerMetaData> metaData = new ArrayList<>();
        if (location != null) {
            // Type 1 makes a tap on this info window open EventDetailsActivity with the ad hoc
            // item's id. The caller passes a newly built Location, never null, so each ad hoc item
            // found gives exactly one entry.
            MarkerMetaData m = new MarkerMetaData(1, event.getId(),event.getTitle(), location.getLatitude(), location.getLongitude());
            metaData.add(m);
        }

        return metaData;
    }

    /**
     * Adds one marker per entry, records it in markerHashMap, installs the tap listeners and picks
     * the camera move: one entry centres on that marker, several fit all of them, and none falls
     * back to the home marker. Markers already on the map are not removed.
     */
    private void displayMarkers(List<MarkerMetaData> metaData) {
        Marker singleM = null;
        LatLngBounds.Builder latLongBoundBuilder = new LatLngBounds.Builder();

        for (MarkerMetaData metaDatum : metaData) {
            LatLng position = new LatLng(metaDatum.latitude, metaDatum.longitude);
            latLongBoundBuilder.include(position);

            MarkerOptions ml = new MarkerOptions().position(position).title(metaDatum.name);
            // singleM ends as the last marker added; it is used only when exactly one entry
            // exists.
            singleM = map.addMarker(ml);

            markerHashMap.put(singleM, metaDatum);
        }
        map.setOnMarkerClickListener(this);
        map.setOnInfoWindowClickListener(this);
        loading.setVisibility(View.GONE);

        if (metaData.size() > 0) {
            if (metaData.size() == 1) {
                moveToMarker(singleM);
            } else {
                com.google.android.gms.maps.model.LatLngBounds bound = latLongBoundBuilder.build();
                // Jumps to the centre of the bounds at zoom 10, then animates to fit every marker
                // with 100 pixels of padding. LatLngBounds.Builder.build throws when no point was
                // included, which cannot happen here because this branch needs more than one
                // entry.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(bound.getCenter(), DEFAULT_ZOOMED_OUT_LEVEL);
                map.moveCamera(cameraUpdate);
                CameraUpdate fitTo = CameraUpdateFactory.newLatLngBounds(bound, 100);
                map.animateCamera(fitTo);
            }
        } else {
            // With no markers found, the guide's home location is shown instead.
            createHomeMarker();
            moveToMarker(homeMarker);
        }
    }

    /**
     * Collects POI ids from the comma-separated "poicreate" value, a single "poi" value and every
     * POI in the categories listed in "catcreate". It then loads each POI and turns its gmaps
     * locations into marker data. Every id must parse as a long, because Long.valueOf throws
     * NumberFormatException otherwise. Runs on the LoadMarkers background thread.
     */
    private List<MarkerMetaData> getPoiMarkers() {
        List<String> ids = arguments.containsKey("poicreate")
            ? new ArrayList<>(Arrays.asList(arguments.getString("poicreate").split(",")))
            : new ArrayList<>();

        if (arguments.containsKey("poi")) {
            // A "poi" value of geninfo, in any letter case, returns no POI markers at all and
            // drops the poicreate ids as well.
            if ("geninfo".equalsIgnoreCase(arguments.getString("poi"))) {
                return new ArrayList<>();
            }
            ids.add(arguments.getString("poi"));
        }

        DaoSession session = Persistence.GUIDE_SESSION.get((long) guide.getGuideId());

        if (arguments.containsKey("catcreate")) {
            final List<String> catCreateTypes = Arrays.asList(arguments.getString("catcreate").split(","));
            // The set removes duplicate POI ids among the category results, but not ids already in
            // the list. A POI given both directly and through a category therefore yields its
            // markers twice.
            final Set<String> categoryPoiIds = new HashSet<>();
            List<GuidePoiCategoryLookup> results = session.getGuidePoiCategoryLookupDao().queryBuilder()
                .where(GuidePoiCategoryLookupDao.Properties.PoiCategoryId.in(catCreateTypes))
                .list();

            for (GuidePoiCategoryLookup lookup : results) {
                categoryPoiIds.add(String.valueOf(lookup.getPoiId()));
            }

            ids.addAll(categoryPoiIds);
        }

        org.greenrobot.greendao.AbstractDao<GuidePoi, Long> poiDao = session.getGuidePoiDao();
        GuideLocationDao locationDao = session.getGuideLocationDao();

        List<MarkerMetaData> poiMetaData = new ArrayList<>();

        for (String id : ids) {
            GuidePoi poi = poiDao.load(Long.valueOf(id));

            // Ids with no stored POI are skipped.
            if (poi != null) {
                final List<MarkerMetaData> metaData = createMarkerMetaDataFromDetails(poi, locationDao);

                if (!metaData.isEmpty()) {
                    poiMetaData.addAll(metaData);
                }
            }
        }

        return poiMetaData;
    }

    /**
     * Builds the id list from "eventcreate", "event", "adHocSchedule" and the events of the
     * schedules listed in "trackcreate". Each id is looked up both as a guide event and as an ad
     * hoc schedule item, so one id can give markers from both sources. Ids must parse as longs.
     */
    private List<MarkerMetaData> getEventMarkers() {
        List<String> ids = arguments.containsKey("eventcreate")
            ? new ArrayList<>(Arrays.asList(arguments.getString("eventcreate").split(",")))
            : new ArrayList<>();

        if (arguments.containsKey("event")) {
            ids.add(arguments.getString("event"));
        }

        if (arguments.containsKey("adHocSchedule")) {
            ids.add(arguments.getString("adHocSchedule"));
        }

        DaoSession session = Persistence.GUIDE_SESSION.get((long) guide.getGuideId());

        if (arguments.containsKey("trackcreate")) {
            final List<String> trackCreateTypes = Arrays.asList(arguments.getString("trackcreate").split(","));
            final Set<String> trackEventIds = new HashSet<>();
            final List<GuideScheduleTrackLookup> results = session.getGuideScheduleTrackLookupDao().queryBuilder()
                .where(GuideScheduleTrackLookupDao.Properties.ScheduleId.in(trackCreateTypes))
                .list();

            for (GuideScheduleTrackLookup lookup : results) {
                trackEventIds.add(String.valueOf(lookup.getEventId()));
            }

            ids.addAll(trackEventIds);
        }

        org.greenrobot.greendao.AbstractDao<GuideEvent, Long> eventDao = session.getGuideEventDao();
        GuideLocationDao locationDao = session.getGuideLocationDao();

        // Ad hoc items are read through a new app-database session, separate from the guide
        // session used above.
        org.greenrobot.greendao.AbstractDao<AdHocScheduleItem, Long> adHocScheduleDao = new GuidebookDatabase(context).newAppSession().getAdHocScheduleItemDao();

        List<MarkerMetaData> eventMetaData = new ArrayList<>();

        for (String id : ids) {
            GuideEvent event = eventDao.load(Long.valueOf(id));

            if (event != null) {
                final List<MarkerMetaData> metaData = createMarkerMetaDataFromDetails(event, locationDao);

                if (!metaData.isEmpty()) {
                    eventMetaData.addAll(metaData);
                }
            }

            // This lookup runs whether or not a guide event was found for the same id.
            AdHocScheduleItem adHocScheduleItem = adHocScheduleDao.queryBuilder().where(AdHocScheduleItemDao.Properties.Id.eq(id)).unique();

            if(adHocScheduleItem != null) {
                final List<MarkerMetaData> metaData = createMarkerMetaDataFromAdHocScheduleDetailsDetails(getAdHocScheduleLocation(adHocScheduleItem),
                adHocScheduleItem);

                if (!metaData.isEmpty()){
                    eventMetaData.addAll(metaData);
                }
            }
        }

        return eventMetaData;
    }

    /**
     * Copies the ad hoc item's location fields into a model Location. Latitude and longitude are
     * set only when they are non-null; otherwise the Location keeps its initial values.
     */
    private com.sydato.android.model.Location getAdHocScheduleLocation(AdHocScheduleItem adHocScheduleItem) {
        com.sydato.android.model.Location location = new com.sydato.android.model.Location();
        location.setName(adHocScheduleItem.getLocationName());
        location.setAddress(adHocScheduleItem.getLocationAddress());

        if(adHocScheduleItem.getLocationLat() != null) {
            location.setLatitude(adHocScheduleItem.getLocationLat());
        }

        if(adHocScheduleItem.getLocationLon() != null) {
            location.setLongitude(adHocScheduleItem.getLocationLon());
        }

        location.setStreet(adHocScheduleItem.getLocationStreet());
        location.setCity(adHocScheduleItem.getLocationCity());
        location.setZipcode(adHocScheduleItem.getLocationZipcode());
        location.setState(adHocScheduleItem.getLocationState());
        location.setCountry(adHocScheduleItem.getLocationCountry());

        return location;
    }

    /**
     * Loads one POI (dataType 2) or event (dataType 1) by id from the guide database and returns
     * its marker data. It returns null for any other type or when the object is missing, and an
     * empty list when the object has no gmaps locations; displayMaker treats both as nothing to
     * show.
     */
    private List<MarkerMetaData> getMarkerMetaDataList(int dataType, int id) {
        DaoSession session = Persistence.GUIDE_SESSION.get((long) guide.getGuideId());
        GuideLocationDao locationDao = session.getGuideLocationDao();

        if (dataType == 2) {
            GuidePoi poi = session.getGuidePoiDao().load((long) id);
            if (poi != null) {
                return createMarkerMetaDataFromDetails(poi, locationDao);
            }
        } else if (dataType == 1) {
            GuideEvent event = session.getGuideEventDao().load((long) id);
            if (event != null) {
                return createMarkerMetaDataFromDetails(event, locationDao);
            }
        }

        return null;
    }


    /**
     * Records the marker as current and animates to it at defaultZoom, opening its info window
     * when the animation finishes; a cancelled animation leaves the window closed, and null does
     * nothing. For example, with defaultZoom 15 the first call jumps to zoom 10 over the marker
     * and then animates in to 15, while later calls animate from wherever the camera is.
     */
    private void moveToMarker(Marker lastMarker) {
        if (lastMarker == null) {
            return;
        }

        currentMarker = lastMarker;

        if (isFirstCameraAnimation) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(lastMarker.getPosition(), DEFAULT_ZOOMED_OUT_LEVEL);
            map.moveCamera(cameraUpdate);
            isFirstCameraAnimation = false;
        }

        CameraUpdate cameraUpdate =
            CameraUpdateFactory.newLatLngZoom(lastMarker.getPosition(), defaultZoom);
        map.animateCamera(cameraUpdate, new GoogleMap.CancelableCallback() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onFinish() {
                if (lastMarker != null) {
                    lastMarker.showInfoWindow();
                }
            }
        });
    }

    /**
     * Splits the details' location string on "|" into ids, and a null or empty string gives an
     * empty list. A token that is not a long is logged with the details' id and type and skipped,
     * so "12|x|7" gives 12 and 7.
     */
    private List<Long> parseLocationIdsFromDetails(Details details) {
        String locations = details.getLocationString();
        List<Long> locationIds = new ArrayList<>();

        if (TextUtils.isEmpty(locations)) {
            return locationIds;
        }

        for (String location : locations.split("\\|")) {
            try {
                locationIds.add(Long.valueOf(location));
            } catch (NumberFormatException e) {
                CrashlyticsUtil.setKeyObjectIdAndType(details.getId(), details.getType());
                CrashLogger.logException(e);
            }
        }

        return locationIds;
    }

    /**
     * Replaces the markers on screen with those of one POI or event. If nothing is found, the
     * current markers stay as they are.
     */
    public void displayMaker(int dataType, int id) {
        final List<MarkerMetaData> metaData = getMarkerMetaDataList(dataType, id);

        if (metaData == null || metaData.isEmpty()) {
            return;
        }

        // Old markers are removed from the map and from markerHashMap.
        if (!markerHashMap.isEmpty()) {
            for (Marker mk : markerHashMap.keySet()) {
                mk.remove();
            }
            markerHashMap.clear();
            // Reset because the old home marker was removed from the map, so the next home-button
            // tap creates a new one.
            homeMarker = null;
        }

        displayMarkers(metaData);
    }

    public void displayMarkerDelayed(int dataType, int id) {
        // new Handler() binds to the calling thread's looper, so the caller's thread needs a
        // looper. The markers are replaced 500 ms later.
        new Handler().postDelayed(() -> displayMaker(dataType, id), 500);
    }

    public com.google.android.gms.maps.MapView getMapView() {
        return this.mapView;
    }

    /**
     * The last marker that was tapped or moved to; null before either happens.
     */
    public Marker getCurrentMarker() {
        return currentMarker;
    }

    public boolean getSearchFlag() {
        return searchFlag;
    }

    public boolean getHideButtonsFlag() {
        return hideButtons;
    }

    /**
     * Each flag becomes true only for the exact string "1" and false for any other value. Absent
     * keys keep the defaults: search and location on, simple mode off.
     */
    private void readExtras() {
        if (this.arguments == null) {
            return;
        }

        if (this.arguments.containsKey("searchflg")) {
            searchFlag = this.arguments.getString("searchflg").equals("1") ? true : false;
        }

        if (this.arguments.containsKey("locflg")) {
            locationFlag = this.arguments.getString("locflg").equals("1") ? true : false;
        }

        if (this.arguments.containsKey("simpleflg")) {
            hideButtons = this.arguments.getString("simpleflg").equals("1") ? true : false;
        }

        defaultZoom = guide.getSummary().location.zoom;

        if (defaultZoom == 0) {
            defaultZoom = 15;
        }
    }

    /**
     * Reached from onMapReady, from a granted permission result or from onResume after the
     * permission button. Each call applies the UI settings and the map type and starts a new
     * background marker load.
     */
    private void setLocationAndInitMap() {

        map.getUiSettings().setMapToolbarEnabled(false);
        map.getUiSettings().setCompassEnabled(true);
        com.google.android.gms.maps.MapsInitializer.initialize(context);
        setMapType(arguments);
        addMarkersAndFocus();
    }

    /**
     * The "terrain" value m gives normal (1), k or h gives hybrid (4), and an empty or other value
     * gives normal. Without the key, the previous mapType is applied again, which starts as 1.
     */
    private void setMapType(Bundle arguments) {
        if (arguments.containsKey("terrain")) {
            String type = arguments.getString("terrain");
            if (!TextUtils.isEmpty(type)) {
                if (type.equals("m")) {
                    mapType = 1;
                } else if (type.equals("k")) {
                    mapType = 4;
                } else if (type.equals("h")) {
                    mapType = 4;
                } else {
                    mapType = 1;
                }
            } else {
                mapType = 1;
            }
        }
        map.setMapType(mapType);
    }

    /**
     * Links a placed marker to what it shows. type selects the detail screen opened on an
     * info-window tap (2 for a POI, 1 for an event, nothing for other types), objectId is the id
     * passed to that screen, and name and coordinates feed the marker and the camera bounds.
     */
    class MarkerMetaData {

        private final int type;
        private final long objectId;
        private final String name;
        private final double latitude;
        private final double longitude;

        MarkerMetaData(int type, long objectId, String name, double latitude, double longitude) {
            this.type = type;
            this.objectId = objectId;
            this.name = name;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        this.currentMarker = marker;
        // Returning false keeps the default Maps behaviour of centring on the marker and opening
        // its info window.
        return false;
    }

    /**
     * Shown when onMapReady receives no map; the button sends the user to Google Maps in the Play
     * Store.
     */
    private void showUpdateGoogleMapsError() {
        updateButton.setOnClickListener(clickedView -> {
            GoogleMapsUtil.launchGoogleMapsInPlayStore(updateButton.getContext());
        });
        errorView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCancel() {

    }

    /**
     * Runs when an animation that was given this object as its callback completes, and detaches
     * the activity observer.
     */
    @Override
    public void onFinish() {
        activity.activityObservable.unregister(activityObserver);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        MarkerMetaData metaData = markerHashMap.get(marker);

        if (metaData == null) {
            return;
        }

        // The observer is detached before the screen is left, so permission and resume callbacks
        // no longer reach this instance. Type 0, used by the home marker, opens nothing.
        if (metaData.type == 2) {
            activity.activityObservable.unregister(activityObserver);

            Intent poiIntent = PoiActivity.getIntent(context, guide.getGuideId(), metaData.objectId, null);
            context.startActivity(poiIntent);
        } else if (metaData.type == 1) {
            activity.activityObservable.unregister(activityObserver);

            Intent eventIntent = EventDetailsActivity.getIntent(context.getApplicationContext(), guide.getGuideId(), metaData.objectId);
            context.startActivity(eventIntent);
        }
    }

    /**
     * Loads marker data off the main thread and places it afterwards. The constructor runs on the
     * creating thread and shows the spinner there.
     */
    private class LoadMarkers extends AsyncTask<Void, Void, List<MarkerMetaData>> {

        public LoadMarkers() {
            loading.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<MarkerMetaData> doInBackground(Void... params) {
            // getPoiMarkers always returns a new ArrayList, so appending the event entries to it
            // is safe; POI entries come first.
            final List<MarkerMetaData> metaData = getPoiMarkers();
            final List<MarkerMetaData> eventMetaData = getEventMarkers();
            metaData.addAll(eventMetaData);
            return metaData;
        }

        @Override
        protected void onPostExecute(List<MarkerMetaData> metaData) {
            super.onPostExecute(metaData);
            // onPostExecute runs on the main thread, where the map may be changed.
            displayMarkers(metaData);
        }
    }

}
