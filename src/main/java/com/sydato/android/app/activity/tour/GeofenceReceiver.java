package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.core.content.ContextCompat;

/**
 * Receives the geofence transitions that GoogleGeofenceManager asks Play services to send, while
 * registered with the screen that shows the way to a stop.
 */
public abstract class GeofenceReceiver extends BroadcastReceiver {
    public static final String ACTION_GEOFENCE_TRANSITION = "com.sydato.android.action.GEOFENCE_TRANSITION";

    public static void registerGeofenceReceiver(Activity activity, GeofenceReceiver receiver) {
        unregisterGeofenceReceiver(activity, receiver);
        ContextCompat.registerReceiver(activity, receiver, new IntentFilter(ACTION_GEOFENCE_TRANSITION),
                ContextCompat.RECEIVER_NOT_EXPORTED);
        receiver.registered = true;
    }

    public static void unregisterGeofenceReceiver(Activity activity, GeofenceReceiver receiver) {
        if (receiver != null && receiver.registered) {
            activity.unregisterReceiver(receiver);
            receiver.registered = false;
        }
    }

    /** The intent Play services sends to the registered receivers on a transition. */
    static PendingIntent getTransitionIntent(Context context) {
        Intent intent = new Intent(ACTION_GEOFENCE_TRANSITION).setPackage(context.getPackageName());
        return PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }

    private boolean registered;
}
