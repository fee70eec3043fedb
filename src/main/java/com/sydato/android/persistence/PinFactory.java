package com.sydato.android.persistence;

import android.database.sqlite.SQLiteException;

import com.sydato.android.controller.Pin;
import com.sydato.android.model.Location;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideEventLocation;
import com.sydato.persistence.guide.GuideEventLocationDao;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuideLocationDao;
import com.sydato.persistence.guide.GuideMap;
import com.sydato.persistence.guide.GuideMapDao;
import com.sydato.persistence.guide.GuidePoiLocation;
import com.sydato.persistence.guide.GuidePoiLocationDao;
import com.sydato.persistence.guide.GuideRegion;
import com.sydato.persistence.guide.GuideRegionDao;
import com.sydato.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Builds map pins for locations, events and points of interest from the guide database; gmaps
 * locations get device or web pins, others get pins on the image maps holding their regions.
 */
public class PinFactory {

    private final GuidePoiLocationDao poiLocationDao;
    private final GuideEventLocationDao eventLocationDao;
    private final GuideLocationDao locationDao;
    private final GuideRegionDao regionDao;
    private final GuideMapDao mapDao;
    private final boolean hasGoogleMaps;

    public PinFactory(DaoSession daoSession) {
        locationDao = daoSession.getGuideLocationDao();
        regionDao = daoSession.getGuideRegionDao();
        poiLocationDao = daoSession.getGuidePoiLocationDao();
        eventLocationDao = daoSession.getGuideEventLocationDao();
        mapDao = daoSession.getGuideMapDao();
        hasGoogleMaps = Util.hasGoogleMaps();
    }

    /**
     * Adds the existing or default pin for the provided location ID to the list, if one is found.
     */
    private void addPinlessLocation(int id, List<Pin> pinList) {
        // Reuses an interactive pin already in the list for this location, else takes the first
        // image map by rank; adds nothing if neither exists.
        Pin pin = getPin(id, pinList);
        if (pin != null) {
            pinList.add(pin);
        }
    }

    private void addPinsAtLocation(int locationId, List<Pin> pins) {
        // Size is taken first so the check below can tell whether any map pin was added for this
        // location.
        final int count = pins.size();
        for (int mapId : mapsWithLocation(locationId)) {
            pins.add(new Pin.Interactive(locationId, mapId));
        }

        // if no pins were added, try to add one for the Location without a map association
        if (count == pins.size()) {
            addPinlessLocation(locationId, pins);
        }
    }

    /**
     * Returns a pin on the first image map of this guide by rank, or null if there is none.
     */
    private Pin getDefaultFromGuide(int locationId) {
        // Maps are ordered by rank so the lowest rank image map wins.
        for (GuideMap map : mapDao.queryBuilder().orderAsc(GuideMapDao.Properties.Rank).list()) {
            if ("Image".equalsIgnoreCase(map.getMapType())) {
                return new Pin.Interactive(locationId, map.getId().intValue());
            }
        }

        return null;
    }

    /**
     * Returns the interactive pin associated with the same Location ID, or null if no match is found.
     */
    private Pin getExisting(int locationId, List<Pin> existingPins) {
        for (Pin pin : existingPins) {
            if (pin instanceof Pin.Interactive && locationId == pin.getLocationId()) {
                return pin;
            }
        }

        return null;
    }

    /**
     * Wrapper for getExisting and getDefaultFromGuide that returns the first non-null Pin object.
     */
    private Pin getPin(int locationId, List<Pin> existingPins) {
        Pin existing = getExisting(locationId, existingPins);
        return existing == null
                ? getDefaultFromGuide(locationId)
                : existing;
    }

    /**
     * Generates a set of Map IDs associated with the given locationId.
     */
    private Set<Integer> mapsWithLocation(int locationId) {
        // A set, so a location with several regions on one map gives that map once.
        Set<Integer> mapIds = new HashSet<>();

        for (GuideRegion selectedRegion : regionsWithLocation(locationId)) {
            mapIds.add(selectedRegion.getMapId().intValue());
        }

        return mapIds;
    }

    /**
     * Generates a list of all GuideRegions associated with the given locationId.
     *
     * @return An empty List if the Set of regions cannot be queried
     */
    private List<GuideRegion> regionsWithLocation(int locationId) {
        try {
            return regionDao.queryBuilder().where(GuideRegionDao.Properties.LocationId.eq(locationId)).list();
        } catch (SQLiteException e) {
            return Collections.emptyList();
        }
    }

    public ArrayList<Pin> fromAdHocEventLocations(List<Location> locations, long eventId) {
        ArrayList<Pin> pins = new ArrayList();
        for (Location location : locations) {
            // A zero latitude or longitude is treated as unset and the location is skipped.
            if (location == null || location.getLatitude() == 0 || location.getLongitude() == 0) {
                continue;
            }
            if (hasGoogleMaps) {
                // With Google Maps the pin carries only the event id, so several locations of one
                // event add several pins with the same id.
                pins.add(new Pin.GmapAdHocSchedulePin((int) eventId));
            } else {
                // Without Google Maps, fall back to a web map pin.
                pins.add(new Pin.GmapWebPin(location));
            }
        }
        return pins;
    }

    public ArrayList<Pin> fromEvent(int eventId) {
        return fromEventLocations(eventLocationDao.queryBuilder().where(GuideEventLocationDao.Properties.EventId.eq(eventId)).list());
    }

    public ArrayList<Pin> fromEventLocations(List<GuideEventLocation> eventLocations) {
        ArrayList<Pin> pins = new ArrayList();
        for (GuideEventLocation eventLocation : eventLocations) {
            GuideLocation guideLocation = eventLocation.getLocation();

            if (guideLocation == null) {
                continue;
            }

            if (guideLocation.isGmaps()) {
                if (hasGoogleMaps) {
                    // Ids are narrowed from long to int, so values beyond the int range wrap.
                    pins.add(new Pin.GmapEventPin((int) guideLocation.getId().longValue(), (int) eventLocation.getEventId().longValue()));
                } else {
                    // Without Google Maps, fall back to a web map pin.
                    pins.add(new Pin.GmapWebPin(guideLocation));
                }
            } else {
                addPinsAtLocation((int) guideLocation.getId().longValue(), pins);
            }
        }

        return pins;
    }

    public ArrayList<Pin> fromLocation(int locationId) {
        // A location that does not load still gets the region lookup below.
        GuideLocation location = locationDao.load((long)locationId);
        if (location != null && "gmaps".equalsIgnoreCase(location.getLocationType())) {
            // gmaps locations have no image map regions, so they must go through the poi or event
            // paths instead.
            throw new RuntimeException("Use fromPoiLocation() or fromEventLocation() for gmaps location.");
        }

        ArrayList<Pin> pins = new ArrayList();
        addPinsAtLocation(locationId, pins);
        return pins;
    }

    public ArrayList<Pin> fromPoi(int poiId) {
        return fromPoiLocations(poiLocationDao.queryBuilder().where(GuidePoiLocationDao.Properties.PoiId.eq(poiId)).list());
    }

    public ArrayList<Pin> fromPoiLocations(List<GuidePoiLocation> poiLocations) {
        ArrayList<Pin> pins = new ArrayList();
        for (GuidePoiLocation poiLocation : poiLocations) {
            GuideLocation guideLocation = poiLocation.getLocation();

            if (guideLocation == null) {
                continue;
            }

            if (guideLocation.isGmaps()) {
                if (hasGoogleMaps) {
                    pins.add(new Pin.GmapPoiPin((int) guideLocation.getId().longValue(), (int) poiLocation.getPoiId().longValue()));
                } else {
                    // Without Google Maps, fall back to a web map pin.
                    pins.add(new Pin.GmapWebPin(guideLocation));
                }
            } else {
                addPinsAtLocation((int) guideLocation.getId().longValue(), pins);
            }
        }

        return pins;
    }
}
