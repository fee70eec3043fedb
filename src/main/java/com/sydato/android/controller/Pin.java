/*
 * Pin describes a location that can be shown on a map and how to open it, either on one of the
 * guide's own maps or in Google Maps. Each subclass decides how it resolves the location and map
 * names from a DaoSession and what drop starts. Interactive opens the guide's map viewer, and the
 * app-pin subclasses start GoogleMapsActivity with an id extra whose key depends on the pin type.
 * GmapWebPin fires a plain VIEW intent on a maps URL instead. getVenuePin chooses between the app
 * and web variants depending on whether Google Maps is available.
 */
package com.sydato.android.controller;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sydato.android.app.activity.GoogleMapsActivity;
import com.sydato.android.model.Location;
import com.sydato.android.model.MapParams;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.Params;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuideVenue;
import com.sydato.util.Util;

import java.io.Serializable;

public abstract class Pin implements Serializable {

    /**
     * Id of the location row in the guide database. It is -1 for pins built from venues, plain
     * Location objects or ad hoc schedule items, which resolve their names some other way.
     */
    protected final int locationId;

    protected Pin(int locationId) {
        this.locationId = locationId;
    }

    public int getLocationId() {
        return locationId;
    }

    /**
     * Every Google Maps pin returns -1 here; an Interactive pin returns the id of the guide map it
     * belongs to.
     */
    public abstract int getMapId();

    public abstract String getLocationName(DaoSession session);

    public abstract String getMapName(DaoSession session);

    /**
     * The id is the guide id; each subclass uses it to build its params, except GmapWebPin, which
     * ignores it.
     */
    public abstract void drop(long id, Context context);

    /**
     * Shared base for pins shown on Google Maps rather than on a guide map, fixing the map id at
     * -1 and the map name at a constant.
     */
    private abstract static class GmapPin extends Pin {

        protected GmapPin(int locationId) {
            super(locationId);
        }

        @Override
        public int getMapId() {
            return -1;
        }

        @Override
        public String getMapName(DaoSession session) {
            return "Google Maps";
        }

    }

    /**
     * When Google Maps is available, this returns the general-info venue pin and ignores the
     * argument. Otherwise it builds a web pin from the venue's coordinates. Example: without
     * Google Maps and with a null venue, it returns null, so callers have to check the result.
     */
    public static Pin getVenuePin(GuideVenue guideVenue) {
        if (Util.hasGoogleMaps()) return new GmapVenuePin();
        else {
            if (guideVenue == null) return null;
            return new GmapWebPin(guideVenue);
        }
    }

    /**
     * Pin on one of the guide's own maps, identified by map id and location id.
     */
    public static class Interactive extends Pin {

        private final int mapId;

        public Interactive(int locationId, int mapId) {
            super(locationId);
            this.mapId = mapId;
        }

        @Override
        public String getMapName(DaoSession session) {
            // getName is called directly on the loaded row, so the map id has to exist in this
            // session or the call fails with a null dereference.
            return session.getGuideMapDao().load((long) mapId).getName();
        }

        @Override
        public String getLocationName(DaoSession session) {
            return session.getGuideLocationDao().load((long) locationId).getName();
        }

        @Override
        public void drop(long guideId, Context context) {
            // The guide id is narrowed to int both for MapParams and for choosing the viewer. The
            // location id is set on the params so it travels with the map id to the viewer chosen
            // for this guide.
            MapParams params = new MapParams(mapId, (int) guideId)
                    .setLocationId(locationId);
            MapViewer viewer = MapViewerFactory.getViewer((int) guideId);
            viewer.viewMap(params, context);
        }

        @Override
        public int getMapId() {
            return mapId;
        }
    }

    /**
     * Copies the name and coordinates at construction, so getLocationName and drop never touch the
     * database.
     */
    public static class GmapWebPin extends GmapPin {

        private final String locationName;
        private final float lat;
        private final float lon;

        public GmapWebPin(GuideLocation location) {
            // Uses the row's own id, narrowed from long to int, as the location id.
            super((int) location.getId().longValue());
            lat = location.getLatitude();
            lon = location.getLongitude();
            locationName = location.getName();
        }

        public GmapWebPin(Location location) {
            super(-1);
            // Narrows the double coordinates to float.
            lat = (location.getLatitude() == 0) ? 0 : (float) location.getLatitude();
            lon = (location.getLongitude() == 0) ? 0 : (float) location.getLongitude();
            locationName = location.getName();
        }

        public GmapWebPin(GuideVenue guideVenue) {
            super(-1);
            // A venue with no stored coordinates is placed at 0.0, 0.0.
            lat = (guideVenue.getLatitude() == null) ? 0.0f : guideVenue.getLatitude().floatValue();
            lon = (guideVenue.getLongitude() == null) ? 0.0f : guideVenue.getLongitude().floatValue();
            locationName = guideVenue.getName();
        }

        @Override
        public String getLocationName(DaoSession session) {
            return locationName;
        }

        /**
         * Util.getGmapsUrl builds the URL from the stored name and coordinates, and the system
         * picks whichever app handles the VIEW intent.
         */
        public void drop(long guideId, Context context) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(Util.getGmapsUrl(locationName, lat, lon)));
            context.startActivity(intent);
        }

    }

    /**
     * Base for pins opened inside GoogleMapsActivity. Subclasses supply the extra key, and the id
     * string is put under it.
     */
    private abstract static class GmapAppPin extends GmapPin {

        protected final String id;

        protected GmapAppPin(int locationId, String id) {
            super(locationId);
            this.id = id;
        }

        @Override
        public void drop(long guideId, Context context) {
            // The intent carries the pin's id under the subclass key, plus the guide params as
            // extras.
            Intent intent = new Intent(context, GoogleMapsActivity.class);
            Params params = new GuideParams(guideId);
            intent.putExtra(getIdKey(), id);
            params.setAsExtras(intent);
            context.startActivity(intent);
        }

        protected abstract String getIdKey();

    }

    /**
     * POI pin; GoogleMapsActivity receives the POI id under the "poi" key.
     */
    public static class GmapPoiPin extends GmapAppPin {

        @Override
        protected String getIdKey() {
            return "poi";
        }

        @Override
        public String getLocationName(DaoSession session) {
            return session.getGuideLocationDao().load((long) locationId).getName();
        }

        public GmapPoiPin(int locationId, int id) {
            super(locationId, String.valueOf(id));
        }

        /**
         * This String constructor lets GmapVenuePin pass an id that isn't numeric.
         */
        private GmapPoiPin(int locationId, String id) {
            super(locationId, id);
        }
    }

    /**
     * Event pin; GoogleMapsActivity receives the event id under the "event" key.
     */
    public static class GmapEventPin extends GmapAppPin {

        public GmapEventPin(int locationId, int id) {
            super(locationId, String.valueOf(id));
        }

        @Override
        protected String getIdKey() {
            return "event";
        }

        @Override
        public String getLocationName(DaoSession session) {
            return session.getGuideLocationDao().load((long) locationId).getName();
        }

    }

    /**
     * Sends the literal id "geninfo" under the "poi" key with location id -1. It takes its name
     * from the first venue row, so an empty venue table makes get(0) throw.
     */
    private static class GmapVenuePin extends GmapPoiPin {

        public GmapVenuePin() {
            super(-1, "geninfo");
        }

        @Override
        public String getLocationName(DaoSession session) {
            GuideVenue venue = session.getGuideVenueDao().loadAll().get(0);
            return venue.getName();
        }

    }

    /**
     * Builds its own intent instead of extending the app-pin base. Its location id is always -1,
     * so its location name is the one stored on the ad hoc schedule item in the app database.
     */
    public static class GmapAdHocSchedulePin extends GmapPin {

        /**
         * Kept as a string for the intent extra, and parsed back to long in getLocationName to
         * load the schedule item.
         */
        private final String id;

        public GmapAdHocSchedulePin(int id) {
            super(-1);
            this.id = String.valueOf(id);
        }

        private String getIdKey() {
            return "adHocSchedule";
        }

        public void drop(long guideId, Context context) {
            Intent intent = new Intent(context, GoogleMapsActivity.class);
            intent.putExtra(getIdKey(), id);
            GuideParams guideParams = new GuideParams(guideId);
            guideParams.setAsExtras(intent);
            context.startActivity(intent);
        }

        @Override
        public String getLocationName(DaoSession session) {
            // Reads from the app-level session rather than the guide session passed in, which this
            // method does not use.
            return Persistence.APP_SESSION.get().getAdHocScheduleItemDao().load(Long.valueOf(id)).getLocationName();
        }
    }

}
