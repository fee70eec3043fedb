/*
 * Stand-in for the Google Maps SDK's RoundCap (play-services-maps): a polyline end drawn round.
 */
package com.google.android.gms.maps.model;

public final class RoundCap extends Cap {
}
