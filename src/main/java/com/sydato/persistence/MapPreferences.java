package com.sydato.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The map of a guide the user looked at last, so the maps module opens on it again.
 */
public class MapPreferences {
    private static final String PREFERENCES_NAME = "map_preferences";
    private final SharedPreferences preferences;
    private final String key;

    public MapPreferences(long guideId, Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        key = guideId + "-map";
    }

    public void saveMapPreference(long mapId) {
        preferences.edit().putLong(key, mapId).apply();
    }

    /** The saved map's id, or -1 when none was saved. */
    public long getMapPreference() {
        return preferences.getLong(key, -1);
    }
}
