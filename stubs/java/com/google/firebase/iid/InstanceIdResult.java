/*
 * Stand-in for Firebase Instance ID's result (firebase-iid): the app instance's id and its
 * registration token.
 */
package com.google.firebase.iid;

public interface InstanceIdResult {
    String getId();

    String getToken();
}
