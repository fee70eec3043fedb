/*
 * Stand-in for Google Play services' GeofencingEvent (play-services-location): read from the
 * intent that GeofencingClient's stand-in sends when the device enters a fence.
 */
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

public final class GeofencingEvent {
    static final String EXTRA_TRANSITION = "com.google.android.location.intent.extra.transition";
    static final String EXTRA_LOCATION = "com.google.android.location.intent.extra.triggering_location";

    private final int transition;
    private final Location location;

    private GeofencingEvent(int transition, Location location) {
        this.transition = transition;
        this.location = location;
    }

    /** The event the intent carries, or null when it carries none. */
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_TRANSITION)) {
            return null;
        }
        return new GeofencingEvent(intent.getIntExtra(EXTRA_TRANSITION, -1), intent.getParcelableExtra(EXTRA_LOCATION));
    }

    public boolean hasError() {
        return false;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public Location getTriggeringLocation() {
        return location;
    }
}
