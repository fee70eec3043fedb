package com.sydato.android.app.activity.tour;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;

/**
 * The user's location through Play services' fused location: connecting fetches the last known
 * location (with the location permission) and then tells the callbacks it is connected.
 */
public class GoogleMyLocationManager {
    private final Context context;
    private final GoogleApiClient.ConnectionCallbacks callbacks;
    private Location myLocation;
    private boolean connected;

    public GoogleMyLocationManager(Context context, GoogleApiClient.ConnectionCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    @SuppressLint("MissingPermission")
    public void connect() {
        connected = true;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            callbacks.onConnected(null);
            return;
        }
        LocationServices.getFusedLocationProviderClient(context).getLastLocation().addOnCompleteListener(task -> {
            myLocation = task.isSuccessful() ? task.getResult() : null;
            if (connected) {
                callbacks.onConnected(null);
            }
        });
    }

    public void disconnect() {
        connected = false;
    }

    /** The last known location, or null. */
    public Location getMyLocation() {
        return myLocation;
    }
}
