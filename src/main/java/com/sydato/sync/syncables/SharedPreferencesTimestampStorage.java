package com.sydato.sync.syncables;

import android.content.SharedPreferences;

/**
 * Keeps a channel's version in shared preferences under its key; 0 before the first sync.
 */
public class SharedPreferencesTimestampStorage implements TimestampStorage {
    private final String key;
    private final SharedPreferences preferences;

    public SharedPreferencesTimestampStorage(String key, SharedPreferences preferences) {
        this.key = key;
        this.preferences = preferences;
    }

    @Override
    public long getTimestamp() {
        return preferences.getLong(key, 0);
    }

    @Override
    public void setTimestamp(long timestamp) {
        preferences.edit().putLong(key, timestamp).commit();
    }
}
