/*
 * Stand-in for Google Play services' GeofencingClient (play-services-location), which needs Play
 * services on the device. It watches the device location that Android's LocationManager reports
 * (GPS provider): when that location is inside a fence added here, the fence's pending intent is
 * sent with the enter transition and the location, once for each entry. The fences are kept for
 * the app (its application context), as Play services keeps them for an app.
 */
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public class GeofencingClient {
    /** An app's fences, the ones the device is inside, and the listener watching its location. */
    private static final class Fences {
        final Map<PendingIntent, List<Geofence>> byIntent = new LinkedHashMap<>();
        final Set<Geofence> inside = new HashSet<>();
        LocationListener listener;
    }

    private static final Map<Context, Fences> APPS = new WeakHashMap<>();

    private final Context context;
    private final Fences fences;

    GeofencingClient(Context context) {
        this.context = context.getApplicationContext();
        synchronized (APPS) {
            Fences existing = APPS.get(this.context);
            if (existing == null) {
                existing = new Fences();
                APPS.put(this.context, existing);
            }
            this.fences = existing;
        }
    }

    @SuppressLint("MissingPermission")
    public Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        fences.byIntent.put(pendingIntent, new ArrayList<>(request.getGeofences()));
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (fences.listener == null) {
            fences.listener = this::check;
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, fences.listener, Looper.getMainLooper());
        }
        Location last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (last != null) {
            check(last);
        }
        return Tasks.forResult(null);
    }

    public Task<Void> removeGeofences(PendingIntent pendingIntent) {
        List<Geofence> removed = fences.byIntent.remove(pendingIntent);
        if (removed != null) {
            fences.inside.removeAll(removed);
        }
        if (fences.byIntent.isEmpty() && fences.listener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(fences.listener);
            fences.listener = null;
        }
        return Tasks.forResult(null);
    }

    private void check(Location location) {
        for (Map.Entry<PendingIntent, List<Geofence>> entry : new ArrayList<>(fences.byIntent.entrySet())) {
            for (Geofence fence : entry.getValue()) {
                boolean inside = ((Geofence.Circle) fence).contains(location);
                if (inside && fences.inside.add(fence)) {
                    Intent event = new Intent()
                            .putExtra(GeofencingEvent.EXTRA_TRANSITION, Geofence.GEOFENCE_TRANSITION_ENTER)
                            .putExtra(GeofencingEvent.EXTRA_LOCATION, location);
                    try {
                        entry.getKey().send(context, 0, event);
                    } catch (PendingIntent.CanceledException e) {
                        removeGeofences(entry.getKey());
                    }
                } else if (!inside) {
                    fences.inside.remove(fence);
                }
            }
        }
    }
}
