/*
 * Stand-in for Firebase Cloud Messaging's entry point (firebase-messaging): the app holds the
 * instance; its pushes come through its messaging service (see FirebaseMessagingService).
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }
}
