/*
 * Stand-in for the Google Maps SDK's OnMapReadyCallback (play-services-maps).
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
