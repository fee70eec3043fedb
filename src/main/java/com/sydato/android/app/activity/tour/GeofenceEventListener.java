package com.sydato.android.app.activity.tour;

/**
 * Told when the user arrives at the stop the tour is heading to.
 */
public interface GeofenceEventListener {
    void onArrived();
}
