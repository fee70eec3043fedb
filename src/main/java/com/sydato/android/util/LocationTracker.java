package com.sydato.android.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's last known location, for requests that tell the server where the user is; null
 * without the location permission or when no provider knows one. The freshest fix among the
 * providers is taken.
 */
public class LocationTracker {

    private final Context context;

    public LocationTracker(Context context) {
        this.context = context.getApplicationContext();
    }

    @SuppressLint("MissingPermission")
    public Location getLastKnownLocation() {
        if (!PermissionsUtil.hasLocationPermission(context)) {
            return null;
        }
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location best = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }
}
