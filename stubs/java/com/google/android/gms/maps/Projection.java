/*
 * Stand-in for the Google Maps SDK's Projection (play-services-maps): Web Mercator between the
 * map's pixels and degrees, for the camera and the map's size and padding.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    static final double TILE_SIZE = 256;

    private final double scale;
    private final double originX;
    private final double originY;

    Projection(CameraPosition camera, int width, int height, int[] padding) {
        scale = TILE_SIZE * Math.pow(2, camera.zoom);
        double centerX = (padding[0] + width - padding[2]) / 2.0;
        double centerY = (padding[1] + height - padding[3]) / 2.0;
        originX = worldX(camera.target.longitude) * scale - centerX;
        originY = worldY(camera.target.latitude) * scale - centerY;
    }

    /** A longitude as a share (0 to 1) of the world's width. */
    static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    /** A latitude as a share (0 to 1) of the world's height, north at 0. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public LatLng fromScreenLocation(Point point) {
        double x = (point.x + originX) / scale;
        double y = (point.y + originY) / scale;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(worldX(latLng.longitude) * scale - originX),
                (int) Math.round(worldY(latLng.latitude) * scale - originY));
    }
}
