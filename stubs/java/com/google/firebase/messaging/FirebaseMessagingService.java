/*
 * Stand-in for Firebase Cloud Messaging's service base (firebase-messaging). FCM itself (Google's
 * servers, and Play services on the device) can't be had on this host: whoever stands in for it
 * (a test, the start's push step) creates the app's service and hands it pushes and new tokens.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    /** A push arrived, with its data. */
    public void onMessageReceived(RemoteMessage message) {
    }

    /** FCM gave this app instance a new registration token. */
    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
