/*
 * Supplies details-screen data for a single POI. The constructor queries this POI's location rows
 * once and derives the location name, map pins and coordinates from them. All of these are stored
 * in final fields, so the getters return values fixed at construction.
 */
package com.sydato.android.app.activity.guide.details.poi;

import android.content.Context;
import android.text.TextUtils;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.ModuleDetailsContext;
import com.sydato.android.controller.Pin;
import com.sydato.android.persistence.PinFactory;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.Guide;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuidePoi;
import com.sydato.persistence.guide.GuidePoiLocation;
import com.sydato.persistence.guide.GuidePoiLocationDao;

import java.util.ArrayList;
import java.util.List;

public class PoiDetailsContext extends ModuleDetailsContext {

    private final String location;
    private final float locationLat;
    private final float locationLon;
    private final ArrayList<Pin> pins;

    public final GuidePoi poi;

    public PoiDetailsContext(Context context, Guide guide, GuidePoi poi) {
        super(context, guide, poi);

        DaoSession session = Persistence.GUIDE_SESSION.get(guide.getId());
        // Selects the location rows whose POI id matches this context's id. All four derived
        // fields below are computed from this one list.
        List<GuidePoiLocation> locations = session.getGuidePoiLocationDao().queryBuilder()
                .where(GuidePoiLocationDao.Properties.PoiId.eq(getId())).list();

        this.poi = poi;
        this.location = getLocation(locations);
        this.pins = new PinFactory(session).fromPoiLocations(locations);
        this.locationLat = getLocationLat(locations);
        this.locationLon = getLocationLon(locations);
    }

    @Override
    public String getLocation() {
        return location;
    }

    @Override
    public float getLocationLat() {
        return locationLat;
    }

    @Override
    public float getLocationLon() {
        return locationLon;
    }

    @Override
    public List<Pin> getPins() {
        return pins;
    }

    @Override
    public String getSubtitle() {
        // A null, empty or whitespace-only label gives null. Any other label is returned trimmed,
        // so "  Cafe " becomes "Cafe".
        String label = poi.getLabel();
        if (label == null) {
            return null;
        } else {
            String trimmed = label.trim();
            return (!TextUtils.isEmpty(trimmed)) ? trimmed : null;
        }
    }

    @Override
    public String getType() {
        return "poi";
    }

    private String getLocation(List<GuidePoiLocation> locations) {
        // No rows gives null, more than one gives the MULTIPLE_LOCATIONS text, and exactly one
        // gives that location's name, or null if the row has no location.
        if (locations.isEmpty()) {
            return null;
        }

        if (locations.size() > 1) {
            return getString(R.string.MULTIPLE_LOCATIONS);
        }

        GuideLocation location = locations.get(0).getLocation();
        return location != null ? location.getName() : null;
    }

    private float getLocationLat(List<GuidePoiLocation> locations) {
        // The latitude always comes from the first row, even when there are several. A missing
        // row, location or latitude gives 0f.
        if (locations.isEmpty()) {
            return 0f;
        }

        GuideLocation location = locations.get(0).getLocation();
        return (location == null || location.getLatitude() == null) ? 0f
                : location.getLatitude().floatValue();
    }

    private float getLocationLon(List<GuidePoiLocation> locations) {
        if (locations.isEmpty()) {
            return 0f;
        }

        GuideLocation location = locations.get(0).getLocation();
        // As with the latitude, the first row is used. A missing row, location or longitude gives
        // 0f.
        return (location == null || location.getLongitude() == null) ? 0f
                : location.getLongitude().floatValue();
    }
}
