/*
 * Stand-in for the Google Maps SDK's CameraPosition (play-services-maps): where the map looks,
 * and how near.
 */
package com.google.android.gms.maps.model;

/**
 * Only target and zoom are held here; the SDK's bearing and tilt are absent.
 */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    public CameraPosition(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    public static final class Builder {
        private LatLng target = new LatLng(0, 0);
        private float zoom;

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public CameraPosition build() {
            return new CameraPosition(target, zoom);
        }
    }
}
