package com.sydato.android.admin.sessions.util;

/**
 * Posted on the EventBus when a row of the location picker is tapped: the location it shows.
 */
public class LocationSelectedEvent {
    private final Location location;

    public LocationSelectedEvent(Location location) {
        this.location = location;
    }

    public Location getLocation() {
        return location;
    }
}
