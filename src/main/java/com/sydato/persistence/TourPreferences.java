/*
 * Stores per-tour progress in a private SharedPreferences file, with each value under a key built
 * from a guid and a tour id. The last known Location is kept as a sticky EventBus event instead of
 * being written to disk. When nothing is stored, the getters fall back to defaults: track 0, stop
 * position -1, en route true, not started, and a tour type that matches only an empty string.
 * reset removes the stop position, en-route and started entries for a list of tours, but keeps the
 * media track and tour type.
 */
package com.sydato.persistence;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TourPreferences {
    private static final String KEY_TOUR_PREFERENCES = "KEY_TOUR_PREFERENCES";
    private final SharedPreferences preferences;

    public TourPreferences(Context context) {
        preferences = context.getSharedPreferences(KEY_TOUR_PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Every key has the form guid-tourId-suffix, so each stored value of a tour gets its own
     * suffix. For example, guid g1 and tour 42 give g1-42-current-media-track.
     */
    private String getCurrentMediaTrackKey(String guid, long tourId) {
        return guid + "-" + tourId + "-current-media-track";
    }

    private String getCurrentStopPositionKey(String guid, long tourId) {
        return guid + "-" + tourId + "-current-stop-position";
    }

    private String getEnrouteToStopKey(String guid, long tourId) {
        return guid + "-" + tourId + "-enroute-to-stop";
    }

    private String getTourStartedKey(String guid, long tourId) {
        return guid + "-" + tourId + "-tour-started";
    }

    private String getTourTypePositionKey(String guid, long tourId) {
        return guid + "-" + tourId + "-tour-type";
    }

    public long getCurrentMediaTrack(String guid, long tourId) {
        return preferences.getLong(getCurrentMediaTrackKey(guid, tourId), 0);
    }

    public float getCurrentStopPosition(String guid, long tourId) {
        // Returns -1 when no position has been saved.
        return preferences.getFloat(getCurrentStopPositionKey(guid, tourId), -1);
    }

    public Location getSavedLocation() {
        try {
            // Returns the sticky Location last posted through saveLocation, or null when none has
            // been posted. A ClassCastException also yields null.
            return EventBus.getDefault().getStickyEvent(Location.class);
        } catch (ClassCastException e) {
            return null;
        }
    }

    public boolean isEnrouteToStop(String guid, long tourId) {
        // Defaults to true, so a tour with no saved state counts as en route.
        return preferences.getBoolean(getEnrouteToStopKey(guid, tourId), true);
    }

    public Boolean isTourStarted(String guid, long tourId) {
        return preferences.getBoolean(getTourStartedKey(guid, tourId), false);
    }

    public Boolean isTourType(String guid, long tourId, String type) {
        // A missing entry reads as an empty string, so then only an empty type matches. Because
        // equals is called on the stored value, a null type never matches.
        return preferences.getString(getTourTypePositionKey(guid, tourId), "").equals(type);
    }

    public void reset(String guid, List<Long> tourIds) {
        SharedPreferences.Editor editor = preferences.edit();

        for (Long tourId : tourIds) {
            // Null and negative ids are skipped. apply() runs after each tour's removals and
            // writes asynchronously.
            if (tourId != null && tourId >= 0) {
                editor.remove(getCurrentStopPositionKey(guid, tourId));
                editor.remove(getEnrouteToStopKey(guid, tourId));
                editor.remove(getTourStartedKey(guid, tourId));
                editor.apply();
            }
        }
    }

    public void saveLocation(Location location) {
        // A null location is ignored, so the previously posted sticky location stays in place.
        if (location != null) {
            EventBus.getDefault().postSticky(location);
        }
    }

    public void setCurrentMediaTrack(String guid, long tourId, long mediaTrackId) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong(getCurrentMediaTrackKey(guid, tourId), mediaTrackId);
        // commit writes synchronously, unlike the apply() calls in most other setters here.
        editor.commit();
    }

    public void setCurrentStopPosition(String guid, long tourId, float stopPosition) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putFloat(getCurrentStopPositionKey(guid, tourId), stopPosition);
        editor.apply();
    }

    public void setEnrouteToStop(String guid, long tourId, boolean enrouteToStop) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(getEnrouteToStopKey(guid, tourId), enrouteToStop);
        editor.commit();
    }

    public void setTourStarted(String guid, long tourId) {
        SharedPreferences.Editor editor = preferences.edit();
        // Only ever stores true; the flag goes back to its false default only through reset.
        editor.putBoolean(getTourStartedKey(guid, tourId), true);
        editor.apply();
    }

    public void setTourType(String guid, long tourId, String type) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(getTourTypePositionKey(guid, tourId), type);
        editor.apply();
    }
}
