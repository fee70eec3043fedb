/*
 * Holds one geofence at a time and adds it to Play services' GeofencingClient, with transitions
 * sent to GeofenceReceiver's broadcast PendingIntent. connect sets the connected flag and
 * registers at once; while connected, setGeofence registers each new fence immediately. disconnect
 * only clears the flag and leaves added fences in place; unregisterGeofence is what removes them.
 * Each registration also fetches the last known location into myLocation.
 */
package com.sydato.android.app.activity.tour;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

/**
 * Watches the fence of the stop the tour is heading to through Play services' geofencing; an
 * entry reaches the registered GeofenceReceiver. Without the location permission nothing is
 * watched until registerGeofence is called once it is granted.
 */
public class GoogleGeofenceManager {
    private final Context context;
    private final GeofencingClient geofencingClient;
    private final FusedLocationProviderClient locationClient;
    /**
     * Null until setGeofence is called; registerGeofence does nothing while it is null.
     */
    private Geofence geofence;
    private Location myLocation;
    /**
     * Only decides whether setGeofence registers straight away.
     */
    private boolean connected;

    public GoogleGeofenceManager(Context context) {
        this.context = context;
        this.geofencingClient = LocationServices.getGeofencingClient(context);
        this.locationClient = LocationServices.getFusedLocationProviderClient(context);
    }

    public void setGeofence(Geofence geofence) {
        this.geofence = geofence;
        if (connected) {
            registerGeofence();
        }
    }

    public void connect() {
        connected = true;
        registerGeofence();
    }

    public void disconnect() {
        connected = false;
    }

    @SuppressLint("MissingPermission")
    public void registerGeofence() {
        if (geofence == null || !hasLocationPermission()) {
            return;
        }
        // This fetch is asynchronous, so getMyLocation returns null or an older value until the
        // listener runs.
        locationClient.getLastLocation().addOnSuccessListener(location -> myLocation = location);
        // INITIAL_TRIGGER_ENTER sends an entry at once if the device is already inside the fence
        // when it is added.
        GeofencingRequest request = new GeofencingRequest.Builder()
                .setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER)
                .addGeofence(geofence)
                .build();
        // The task's result is not observed, so a failed add goes unreported here.
        geofencingClient.addGeofences(request, GeofenceReceiver.getTransitionIntent(context));
    }

    public void unregisterGeofence() {
        // Removing by PendingIntent drops every fence added with this intent, not only the current
        // one.
        geofencingClient.removeGeofences(GeofenceReceiver.getTransitionIntent(context));
    }

    /** The device's last known location, or null. */
    public Location getMyLocation() {
        return myLocation;
    }

    private boolean hasLocationPermission() {
        // Only fine location is checked; coarse location alone counts as no permission.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }
}
