package com.sydato.android.model;

import android.content.Intent;
import android.os.Bundle;

/**
 * Which of a guide's maps to show, and optionally which location on it, carried in a fragment's
 * arguments or an intent's extras. A bundle without a map gives map id -1, without a location
 * location id -1.
 */
public class MapParams {
    private static final String KEY_MAP_ID = "map_id";
    private static final String KEY_GUIDE_ID = "guide_id";
    private static final String KEY_LOCATION_ID = "location_id";

    private final int mapId;
    private final int guideId;
    private int locationId = -1;

    public MapParams(int mapId, int guideId) {
        this.mapId = mapId;
        this.guideId = guideId;
    }

    public MapParams(Bundle bundle) {
        this.mapId = bundle != null ? bundle.getInt(KEY_MAP_ID, -1) : -1;
        this.guideId = bundle != null ? bundle.getInt(KEY_GUIDE_ID, -1) : -1;
        this.locationId = bundle != null ? bundle.getInt(KEY_LOCATION_ID, -1) : -1;
    }

    public MapParams setLocationId(int locationId) {
        this.locationId = locationId;
        return this;
    }

    public int getMapId() {
        return mapId;
    }

    public int getLocationId() {
        return locationId;
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_MAP_ID, mapId);
        bundle.putInt(KEY_GUIDE_ID, guideId);
        bundle.putInt(KEY_LOCATION_ID, locationId);
        return bundle;
    }

    public void setAsExtras(Intent intent) {
        intent.putExtras(toBundle());
    }
}
