/*
 * Stand-in for the Google Maps SDK's CameraUpdateFactory (play-services-maps).
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private static final float MAX_ZOOM = 21;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, width, height) -> new CameraPosition(latLng, zoom));
    }

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, width, height) -> position);
    }

    /** The nearest zoom at which the bounds, less the padding on each side, fit the map. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        // Here the bounds are fitted when the update is applied, using the view's current size. A
        // map not yet laid out (size 0) gets zoom 0, whereas the SDK throws IllegalStateException.
        return new CameraUpdate((current, width, height) -> {
            double spanX = Projection.worldX(bounds.northeast.longitude) - Projection.worldX(bounds.southwest.longitude);
            double spanY = Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude);
            double fitX = Math.max(1, width - 2 * padding) / (Projection.TILE_SIZE * spanX);
            double fitY = Math.max(1, height - 2 * padding) / (Projection.TILE_SIZE * spanY);
            double zoom = Math.log(Math.min(fitX, fitY)) / Math.log(2);
            return new CameraPosition(bounds.getCenter(), (float) Math.max(0, Math.min(MAX_ZOOM, zoom)));
        });
    }
}
