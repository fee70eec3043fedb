package com.sydato.android.app.activity.tour;

/**
 * How a tour is taken, as chosen in the remote-or-on-site fork: walking to each stop (LOCAL) or
 * from afar (REMOTE). Stored by name in TourPreferences.
 */
public enum TourType {
    LOCAL,
    REMOTE
}
