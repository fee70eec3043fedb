/*
 * Measures tour path lengths in meters by chaining each stop's coordinates with its stored
 * intermediate points into one polyline and summing great-circle distances between consecutive
 * points with SphericalUtil. The full tour starts at stop 0, the remaining distance starts at the
 * given stop, and both run to the last stop.
 */
package com.sydato.android.app.activity.tour;

import com.google.android.gms.maps.model.LatLng;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopPoint;

import java.util.ArrayList;
import java.util.List;

import com.google.maps.android.SphericalUtil;

public class TourDistanceCalculator {

    private TourPersistence tourPersistence;
    private List<GuideTourStop> tourStops;

    public TourDistanceCalculator(TourPersistence tourPersistence, List<GuideTourStop> tourStops) {
        this.tourPersistence = tourPersistence;
        this.tourStops = tourStops;
    }

    public double getTotalTourDistanceMeters() {
        return calculateDistance(getPathCoordinates(0));
    }

    public double getDistanceRemainingMeters(int currentStopPosition) {
        return calculateDistance(getPathCoordinates(currentStopPosition));
    }

    public double convertMetersToMiles(double distanceMeters) {
        // Miles per meter; for example 1609.344 m × 0.000621371192 ≈ 1.0 mile.
        return distanceMeters * 0.000621371192;
    }

    private double calculateDistance(List<LatLng> pathCoordinates) {
        double distanceMeters = 0;
        // The first pass measures the first point against itself and adds 0, so the sum covers
        // consecutive pairs: for A, B, C it is d(A,B) + d(B,C). An empty or one-point path gives
        // 0.
        LatLng lastLatLng = pathCoordinates.isEmpty() ? null : pathCoordinates.get(0);

        if (lastLatLng != null && !pathCoordinates.isEmpty()) {
            for (LatLng latLng : pathCoordinates) {
                distanceMeters += SphericalUtil.computeDistanceBetween(lastLatLng, latLng);
                lastLatLng = latLng;
            }
        }

        return distanceMeters;
    }

    private List<LatLng> getPathCoordinates(int currentStopPosition) {
        List<LatLng> pathCoordinates = new ArrayList<>();
        // An out-of-range position becomes -1, which skips the loop; with 5 stops, position 5 or
        // -2 yields an empty path and a distance of 0.
        currentStopPosition = currentStopPosition < 0 || currentStopPosition >= tourStops.size() ? -1 : currentStopPosition;

        while (currentStopPosition >= 0 && currentStopPosition < tourStops.size()) {
            GuideTourStop guideTourStop = tourStops.get(currentStopPosition);
            // Coordinates are narrowed to float before building the LatLng, so positions carry
            // only float precision.
            pathCoordinates.add(new LatLng(guideTourStop.getLatitude().floatValue(), guideTourStop.getLongitude().floatValue()));

            // Add lat/lng of each stop point
            List<GuideTourStopPoint> path = tourPersistence.getTourStopPoints(guideTourStop.getId());

            // A stop's points follow the stop itself in the order the store returns them, so the
            // path runs stop, its points, next stop.
            for (GuideTourStopPoint point : path) {
                pathCoordinates.add(new LatLng(point.getLatitude().floatValue(), point.getLongitude().floatValue()));
            }

            currentStopPosition += 1;    // Next stop
        }

        return pathCoordinates;
    }
}
