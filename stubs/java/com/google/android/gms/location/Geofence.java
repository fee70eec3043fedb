/*
 * Stand-in for Google Play services' Geofence (play-services-location), which needs Play services
 * on the device: a circle around a place, kept by LocationServices' stand-in clients.
 */
package com.google.android.gms.location;

public interface Geofence {
    int GEOFENCE_TRANSITION_ENTER = 1;
    long NEVER_EXPIRE = -1L;

    String getRequestId();

    final class Builder {
        private String requestId;
        private double latitude;
        private double longitude;
        private float radius;

        public Builder setRequestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
            return this;
        }

        /**
         * Ignored: only entry is reported here, while Play services reports the types set.
         */
        public Builder setTransitionTypes(int transitionTypes) {
            return this;
        }

        /**
         * Ignored here, so fences never expire, unlike Play services, which drops them after the
         * duration.
         */
        public Builder setExpirationDuration(long durationMillis) {
            return this;
        }

        public Geofence build() {
            return new Circle(requestId, latitude, longitude, radius);
        }
    }

    /** A fence: its circle. */
    final class Circle implements Geofence {
        final String requestId;
        final double latitude;
        final double longitude;
        final float radius;

        Circle(String requestId, double latitude, double longitude, float radius) {
            this.requestId = requestId;
            this.latitude = latitude;
            this.longitude = longitude;
            this.radius = radius;
        }

        @Override
        public String getRequestId() {
            return requestId;
        }

        boolean contains(android.location.Location location) {
            float[] distance = new float[1];
            android.location.Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), distance);
            return distance[0] <= radius;
        }
    }
}
