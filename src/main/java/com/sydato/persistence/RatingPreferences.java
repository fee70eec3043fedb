package com.sydato.persistence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The ratings the user gave on this device, by rated object (type and id). 0 means not rated.
 */
public class RatingPreferences {
    private static final String PREFERENCES_NAME = "ratings";
    private final SharedPreferences preferences;

    public RatingPreferences(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    private String getKey(String type, long id) {
        return type + "-" + id;
    }

    public int getUserRating(String type, long id) {
        return preferences.getInt(getKey(type, id), 0);
    }

    public void setUserRating(String type, long id, int rating) {
        preferences.edit().putInt(getKey(type, id), rating).apply();
    }
}
